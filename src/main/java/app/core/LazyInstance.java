/*
 * Builds its value from the factory on the first getOrCreate call and returns the same value
 * afterwards. The volatile field and double-checked lock let only one thread create it. A null
 * result means the next call tries again.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LazyInstance {
  public volatile Object instance = null;

  public final Object factory;

  public LazyInstance() {
    this.factory = new CopyOnWriteArraySet<>();
  }

  public LazyInstance(final io.sentry.t1 factory) {
    this.factory = factory;
  }

  public Object getOrCreate(final Context context) {
    if (this.instance == null) {
      synchronized (this) {
        if (this.instance == null) {
          this.instance = ((io.sentry.t1) this.factory).f(context);
        }
      }
    }
    return this.instance;
  }
}
