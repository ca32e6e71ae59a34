/*
 * Keeps app-wide locale state, shared by all delegates, in static fields: the requested and
 * applied locale lists, a cached auto-store flag and a set of weak references to active delegates.
 * applyStoredLocales syncs the requested locales with persisted storage, and refreshLocales pushes
 * changes to each live delegate. removeActiveDelegate prunes the set, and subclasses supply the
 * per-activity window and content operations.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class LocaleDelegate {
   public static final int defaultNightMode = -100;
   public static final SerialTaskExecutor taskExecutor;
   public static Boolean autoStoreLocales;
   public static final DelegateSet activeDelegates;
   public static final Object activeDelegatesLock;
   public static AppLocales requestedLocales;
   public static AppLocales appliedLocales;
   public static boolean storeScheduled;
   public static final Object localeLock;

   static {
      SerialTaskExecutor executor = new SerialTaskExecutor(new TaskRunner(7));
      taskExecutor = executor;
      requestedLocales = null;
      appliedLocales = null;
      autoStoreLocales = null;
      storeScheduled = false;
      activeDelegates = new DelegateSet(0);
      activeDelegatesLock = new Object();
      localeLock = new Object();
   }

   public LocaleDelegate() {
   }

   public static void applyStoredLocales(Context context) {
      if (isAutoStoreEnabled(context)) {
         // Below API 33 the sync runs inline under localeLock. From 33 on, it is handed to the
         // serial task executor, but only while storeScheduled is false.
         if (Build.VERSION.SDK_INT < 33) {
            Object lock = localeLock;
            synchronized (lock) {
               AppLocales requested = requestedLocales;
               // With no request yet, the stored locales are read once into appliedLocales and
               // adopted as the request only if non-empty. An empty store therefore leaves
               // requestedLocales null.
               if (requested == null) {
                  if (appliedLocales == null) {
                     appliedLocales = AppLocales.fromStored(LocaleStorage.read(context));
                  }

                  if (!appliedLocales.impl.locales.isEmpty()) {
                     requestedLocales = appliedLocales;
                  }
               } else if (!requested.equals(appliedLocales)) {
                  appliedLocales = requestedLocales;
                  LocaleStorage.write(context, requestedLocales.asString());
               }
            }
         } else if (!storeScheduled) {
            taskExecutor.execute(new LocaleStoreTask(context, 0));
         }
      }

   }

   public static boolean isAutoStoreEnabled(Context context) {
      // The flag is looked up lazily. It is cached after a lookup that finds the service's
      // metadata, and set to false when the service component is not found.
      if (autoStoreLocales == null) {
         try {
            int initMarker = LocalesMetadataService.initMarker;
            int flags = PackageFlags.base() | 128;
            BaseBundle metaData = context.getPackageManager().getServiceInfo(new ComponentName(context, LocalesMetadataService.class), flags).metaData;
            if (metaData != null) {
               autoStoreLocales = metaData.getBoolean("autoStoreLocales");
            }
         } catch (PackageManager.NameNotFoundException e) {
            autoStoreLocales = false;
         }
      }

      return autoStoreLocales;
   }

   public static Object getSystemLocaleService() {
      DelegateSet delegates = activeDelegates;
      delegates.getClass();
      DelegateSetIterator iterator = new DelegateSetIterator(delegates);

      // Returns the locale service of the first delegate still alive with a context. Cleared
      // references and delegates without a context are skipped, and null means none qualified.
      while(iterator.hasNext()) {
         ActivityDelegate delegate = (ActivityDelegate)((WeakReference)iterator.next()).get();
         if (delegate != null) {
            Context context = delegate.context;
            if (context != null) {
               return context.getSystemService("locale");
            }
         }
      }

      return null;
   }

   public static void refreshLocales() {
      DelegateSet delegates = activeDelegates;
      delegates.getClass();
      DelegateSetIterator iterator = new DelegateSetIterator(delegates);

      while(iterator.hasNext()) {
         ActivityDelegate delegate = (ActivityDelegate)((WeakReference)iterator.next()).get();
         if (delegate != null) {
            Context context = delegate.context;
            if (isAutoStoreEnabled(context)) {
               AppLocales requested = requestedLocales;
               // This check runs for each live delegate. A request that differs from the applied
               // one schedules a store task before that delegate refreshes, so several delegates
               // can each schedule one.
               if (requested != null && !requested.equals(appliedLocales)) {
                  taskExecutor.execute(new LocaleStoreTask(context, 1));
               }
            }

            delegate.refresh(true, true);
         }
      }

   }

   public static void removeActiveDelegate(ActivityDelegate delegate) {
      Object lock = activeDelegatesLock;
      synchronized (lock) {
         DelegateSet delegates = activeDelegates;
         delegates.getClass();
         DelegateSetIterator iterator = new DelegateSetIterator(delegates);

         while(iterator.hasNext()) {
            LocaleDelegate current = (LocaleDelegate)((WeakReference)iterator.next()).get();
            // Entries whose referent has been collected are removed in the same pass as the given
            // delegate, all under activeDelegatesLock.
            if (current == delegate || current == null) {
               iterator.remove();
            }
         }
      }
   }

   public abstract void addContentView(View view, ViewGroup.LayoutParams params);

   public abstract void onStart();

   public abstract void onStop();

   public abstract boolean requestWindowFeature(int featureId);

   public abstract void setContentView(View view);

   public abstract void setTheme(int themeId);

   public abstract void setTitle(CharSequence title);
}
