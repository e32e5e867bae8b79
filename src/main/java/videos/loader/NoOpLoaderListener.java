/*
 * LoaderListener whose three callbacks all do nothing, for use where a listener is required but no
 * reaction is wanted.
 */
package videos.loader;

import videos.loader.base.AbstractLoader;

public class NoOpLoaderListener implements AbstractLoader.LoaderListener {

  @Override public void onStarted(AbstractLoader loader) {
  }

  @Override public void onCleared(AbstractLoader loader) {
  }

  @Override public void onLoaded(AbstractLoader loader) {
  }
}
