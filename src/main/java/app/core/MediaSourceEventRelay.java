/*
 * Forwards media events from one child source of a concatenated source list. Each callback maps
 * the window index and period into the list's terms through resolveMediaPeriod and drops the event
 * when that yields null. Otherwise it posts a task carrying the mapped pair to the list's handler.
 */
package app.core;

import android.util.Pair;

import java.io.IOException;

public final class MediaSourceEventRelay implements ActionHandler, AuxiliaryListener {

      public final ConcatMediaSourceList sourceList;
      public final MediaSourceHolder holder;

      public MediaSourceEventRelay(ConcatMediaSourceList sourceList, MediaSourceHolder holder) {
         this.sourceList = sourceList;
         this.holder = holder;
      }

      // Maps a child period to the concatenated source; null when the period is not part of this holder.
      public Pair resolveMediaPeriod(int windowIndex, MediaPeriodKey periodKey) {
         MediaSourceHolder sourceHolder = this.holder;
         MediaPeriodKey resolved = null;
         // A null period key passes through as a null period, and only the window index is
         // shifted.
         if (periodKey != null) {
            for (int index = 0; index < sourceHolder.periods.size(); ++index) {
               // Periods are matched on sequenceId alone, and the first match ends the search. The
               // resolved key is the incoming key with its uid replaced by the pair of holder uid
               // and original uid.
               if (((MediaPeriodKey) sourceHolder.periods.get(index)).sequenceId == periodKey.sequenceId) {
                  Object periodUid = periodKey.uid;
                  Object holderUid = sourceHolder.uid;
                  int initMarker = ConcatenatedTimeline.initMarker;
                  resolved = periodKey.withUid(Pair.create(holderUid, periodUid));
                  break;
               }
            }

            if (resolved == null) {
               return null;
            }
         }

         // Example: window 2 of a holder whose indexOffset is 5 becomes window 7.
         return Pair.create(windowIndex + sourceHolder.indexOffset, resolved);
      }

      public void onDownstreamFormatChanged(int windowIndex, MediaPeriodKey periodKey, ActionParams params) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            // FormatEventTask serves both format and upstream-discard events; the trailing 0 or 1
            // is the only difference between the two posts.
            this.sourceList.handlerFactory.post(new FormatEventTask(this, pair, params, 0));
         }

      }

      public void onLoadCanceled(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 config, ActionParams params) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            // Started, canceled and completed loads share LoadEventTask and differ only in the
            // trailing 0, 1 or 2. Errors use their own task so the exception and cancel flag
            // travel with it.
            this.sourceList.handlerFactory.post(new LoadEventTask(this, pair, config, params, 1));
         }

      }

      public void onLoadCompleted(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 config, ActionParams params) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            this.sourceList.handlerFactory.post(new LoadEventTask(this, pair, config, params, 2));
         }

      }

      public void onLoadError(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 config, ActionParams params, IOException error, boolean wasCanceled) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            this.sourceList.handlerFactory.post(new LoadErrorEventTask(this, pair, config, params, error, wasCanceled));
         }

      }

      public void onLoadStarted(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 config, ActionParams params) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            this.sourceList.handlerFactory.post(new LoadEventTask(this, pair, config, params, 0));
         }

      }

      public void onUpstreamDiscarded(int windowIndex, MediaPeriodKey periodKey, ActionParams params) {
         Pair pair = this.resolveMediaPeriod(windowIndex, periodKey);
         if (pair != null) {
            this.sourceList.handlerFactory.post(new FormatEventTask(this, pair, params, 1));
         }

      }
   }
