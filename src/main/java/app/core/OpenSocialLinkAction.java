/*
 * When invoked, builds an OAuth link for one provider and profileId and opens it with an Android
 * VIEW intent, reporting progress through callbacks. Each branch first passes null to onFailure,
 * then calls onStart, then builds the URI and starts the activity. Any Throwable from building the
 * URI or starting the activity is captured as a Result failure; its message then goes to
 * onFailure, and onFallback runs.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenSocialLinkAction implements Function0 {

   public final Context context;
   public final Function0 onFallback;
   public final Function1 onFailure;
   // Selects the provider: 0 opens the Apple link, anything else the Facebook link.
   public final int variant;
   public final Function0 onStart;
   public final String profileId;

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Function0 onFallback = this.onFallback;
      String profileId = this.profileId;
      Context context = this.context;
      Function0 onStart = this.onStart;
      Function1 onFailure = this.onFailure;
      switch (variant) {
         case 0: {
            // onFailure receives null before each attempt, so a later failure whose message is
            // null looks the same as this first call.
            onFailure.invoke(null);
            onStart.invoke();

            Object outcome;
            try {
               ApiClient apiClient = ApiClient.INSTANCE;
               Uri uri = ApiClient.buildOAuthUri("apple", profileId);
               // startActivity throws ActivityNotFoundException when no installed app handles the
               // URI; the catch turns that into a failure value rather than letting it propagate.
               context.startActivity(new Intent("android.intent.action.VIEW", uri));
               outcome = unit;
            } catch (Throwable e) {
               outcome = ResultKt.createFailure(e);
            }

            // Only a Result.Failure carries an exception; on success outcome holds Unit, failure
            // stays null and neither callback runs.
            Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
            if (failure != null) {
               onFailure.invoke(failure.getMessage());
               onFallback.invoke();
            }
            return unit;
         }
         // Same steps as case 0 with the facebook provider string; every variant other than 0
         // lands here.
         default: {
            onFailure.invoke(null);
            onStart.invoke();

            Object outcome;
            try {
               ApiClient apiClient = ApiClient.INSTANCE;
               Uri uri = ApiClient.buildOAuthUri("facebook", profileId);
               context.startActivity(new Intent("android.intent.action.VIEW", uri));
               outcome = unit;
            } catch (Throwable e) {
               outcome = ResultKt.createFailure(e);
            }

            Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
            if (failure != null) {
               onFailure.invoke(failure.getMessage());
               onFallback.invoke();
            }
            return unit;
         }
      }
   }

   /**
    * The parameter order differs from the field order; callers pass onFailure, onStart, context,
    * profileId, onFallback and then variant.
    */
   public OpenSocialLinkAction(Function1 onFailure, Function0 onStart, Context context, String profileId, Function0 onFallback, int variant) {
      this.variant = variant;
      this.onFailure = onFailure;
      this.onStart = onStart;
      this.context = context;
      this.profileId = profileId;
      this.onFallback = onFallback;
   }
}
