/*
 * Base for loaders that keep an item list and a set of listeners. If active, load marks loading,
 * notifies onStarted and calls doLoad. The subclass then reports through onLoaded, which appends
 * the items and notifies onLoaded, then onCleared; the items are cleared first when refresh set
 * restartPending. deactivate blocks later loads until reset or refresh.
 */
package videos.loader.base;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLoader<D> {

  public interface LoaderListener {
    void onStarted(AbstractLoader loader);

    void onCleared(AbstractLoader loader);

    void onLoaded(AbstractLoader loader);
  }

  public ArrayList<D> items = new ArrayList<>();
  public ArrayList<LoaderListener> listeners = new ArrayList<>();
  public boolean loading;
  public boolean restartPending;
  public boolean active = true;

  public boolean isActive() {
    return active;
  }

  public void deactivate() {
    active = false;
  }

  public void addListener(LoaderListener listener) {
    listeners.add(listener);
  }

  public void reset() {
    active = true;
    onPrepare();
    clearItems();
    notifyCleared();
  }

  public void refresh() {
    active = true;
    restartPending = true;
    onPrepare();
    onRestart();
    load();
  }

  public void onPrepare() {
    // Do nothing.
  }

  public void onRestart() {
    // Do nothing.
  }

  public List<D> getItems() {
    // Returns a copy, so callers cannot change the held items.
    return new ArrayList<D>(items);
  }

  public void release() {
    onPrepare();
    listeners.clear();
    // Listeners are removed before reset, so they receive no onCleared from it.
    reset();
  }

  public boolean load() {
    if (isActive()) {
      loading = true;
      notifyStarted();
      // Do the real load on sub class.
      doLoad();
      return true;
    }

    // A refused load also cancels a pending restart clear.
    restartPending = false;
    return false;
  }

  public void onLoaded(List<D> items) {
    loading = false;
    if (restartPending) {
      restartPending = false;
      clearItems();
    }

    if (items != null) {
      this.items.addAll(items);
    }

    for (LoaderListener l : listeners) {
      l.onLoaded(this);
    }
    notifyCleared();
  }

  public void notifyStarted() {
    loading = true;
    for (LoaderListener l : listeners) {
      l.onStarted(this);
    }
  }

  public void notifyCleared() {
    for (LoaderListener l : listeners) {
      l.onCleared(this);
    }
  }

  /**
   * Listeners get onCleared on every replacement, not only when items are emptied.
   */
  public void replaceItems(List<D> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyCleared();
  }

  public void clearItems() {
    items.clear();
  }

  public abstract void doLoad();
}
