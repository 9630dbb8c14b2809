package com.renvaren.tgv.lib.request;

import android.os.Handler;
import android.os.Looper;

import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVRuntimeException;

import java.util.EventObject;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class is responsible for notifying attached listeners when TGV enters a state which
 * requires some user interaction for continuation.
 */
public final class TGVRequest  {

  /** Keeps track of the single instance. */
  private static TGVInstanceManager<TGVRequest> instanceManager =
      new TGVInstanceManager<TGVRequest>();
  /** The handler used to queue request events from the TGV thread into the UI thread. */
  private Handler msgQueue;
  /** The set of registered listeners. */
  private Set<TGVRequestEventListener> requestEventListeners = null;

  /** Private constructor to create a single instance. */
  private TGVRequest() {
    // Native initialization runs before the handler and listener set exist, so a native callback
    // arriving this early would find requestEventListeners null.
    initRequest();
    // Bound to the main looper so that listener callbacks always run on the UI thread, whichever
    // thread the native side fires from.
    msgQueue = new Handler(Looper.getMainLooper());
    requestEventListeners = new CopyOnWriteArraySet<TGVRequestEventListener>();
  }

  /** Return the single instance, creating it if needed. */
  public static synchronized TGVRequest getInstance() throws TGVRuntimeException {
    TGVRequest instance = instanceManager.getInstance();
    if (instance == null) {
      instance = new TGVRequest();
      instanceManager.putInstance(instance);
    }
    return instance;
  }

  /** Perform the underlying native initialization of the request implementation. */
  private native void initRequest();

  /** Notify TGV of a user response to a document password request. */
  private native void nativeNotifyDocumentPassword(int request, int state, String password);
  /** Notify TGV of a user response to an excel cell edit request. */
  private native void nativeNotifyExcelCellEdit(int request, int state, String string);
  /** Notify TGV of a user response to an ascii text edit request. */
  private native void nativeNotifyString(int request, int state, String string);
  /** Notify TGV of a user response to a search next page request. */
  private native void nativeNotifySearchNextPage(int request, int state);
  /** Notify TGV of a user response to a transition request. */
  private native void nativeNotifyTransition(int request, int state);


  /**
   * Notify all registered listeners of an event.
   */
  private void notifyRequestEvent(EventObject e) {
    // The listener set is copy-on-write, so this loop reads a snapshot while add and remove may
    // run on another thread; listeners are notified in the order they were added.
    for (final TGVRequestEventListener listener : requestEventListeners) {
      try {
        notifyRequestEvent (e, listener);
      } catch (RuntimeException internalErrorException) {
        // ignore the failure so that the remaining listeners are still notified
      }
    }
  }

  /** Notify one registered listener of an event. */
  private void notifyRequestEvent(final EventObject e,
                                  final TGVRequestEventListener listener) {
    // Each listener gets its own posted Runnable, so a listener that throws on the UI thread does
    // not stop the others; the catch in the loop only covers failures while posting.
    msgQueue.post(new Runnable() {
          public void run() {
            // The event is dispatched by runtime type; an event of any other type is silently
            // dropped.
            if (e instanceof TGVRequestSearchNextPageEvent) {
              listener.onSearchNextPage((TGVRequestSearchNextPageEvent)e);
            } else if (e instanceof TGVRequestDocumentPasswordEvent) {
              listener.onDocumentPassword((TGVRequestDocumentPasswordEvent)e);
            } else if (e instanceof TGVRequestTransitionEvent) {
              listener.onTransition((TGVRequestTransitionEvent)e);
            } else if (e instanceof TGVRequestString) {
              listener.onString((TGVRequestString)e);
            } else if (e instanceof TGVRequestExcelCellEdit) {
              listener.onExcelCellEdit((TGVRequestExcelCellEdit)e);
            }
          }
        });
  }

  /** Destroy the single instance. */
  private static synchronized void removeInstance() {
    instanceManager.removeInstance();
  }

  /** Add/remove event listeners. */
  public boolean addRequestEventListener(TGVRequestEventListener listener) {
    return requestEventListeners.add(listener);
  }

  /** Callback to create ExcelFormulaCategory objects from the native list. */
  Object createFormulaCategory(String title, String[] formulae, String[] descriptions) {
    return new ExcelFormulaCategory(title, formulae, descriptions);
  }

  /** Native callback for a document password request. */
  void fireRequestDocumentPassword(final int request,
                                   final String string) {
    // With no listeners nothing is queued and the native request is never answered from here.
    if (!requestEventListeners.isEmpty()) {
      TGVUserRequest userRequest = new TGVUserRequest(request);
      notifyRequestEvent(new TGVRequestDocumentPasswordEvent(this, userRequest, string));
    }
  }

  /** Native callback for an excel cell edit request. */
  void fireRequestExcelCellEdit(final int request,
                                final String defaultString,
                                final String caption,
                                final int maxChar,
                                final boolean multiline,
                                final int cellCategory,
                                final Object[] formulaCategories) {
    if (!requestEventListeners.isEmpty()) {
      // Convert the cell category back for the user.
      TGVRequestExcelCellCategoryMap categoryMap =
        TGVRequestExcelCellCategoryMap.getInstance();
      TGVRequestExcelCellCategory requestExcelCellCategory = categoryMap.get(cellCategory);
      // An unmapped native code throws back into the native caller instead of notifying listeners
      // with a null category.
      if (requestExcelCellCategory == null) {
        throw new IllegalArgumentException("Unknown TGVRequestExcelCellCategory " +
                                           "code: " + cellCategory);
      }
      TGVUserRequest userRequest = new TGVUserRequest(request);
      notifyRequestEvent(new TGVRequestExcelCellEdit(this,
                                                     userRequest,
                                                     defaultString,
                                                     caption,
                                                     maxChar,
                                                     multiline,
                                                     formulaCategories,
                                                     requestExcelCellCategory));
    }
  }

  /** Native callback for the search next page request. */
  void fireRequestSearchNextPageEvent(final int request,
                                      final int page) {
    if (!requestEventListeners.isEmpty()) {
      TGVUserRequest userRequest = new TGVUserRequest(request);
      notifyRequestEvent(new TGVRequestSearchNextPageEvent(this,
                                                           userRequest,
                                                           page));
    }
  }

  /** Native callback for an ascii text edit request. */
  void fireRequestString(final int request,
                         final String defaultString,
                         final String caption,
                         final int maxChar,
                         final boolean multiline,
                         final boolean secret) {
    if (!requestEventListeners.isEmpty()) {
      TGVUserRequest userRequest = new TGVUserRequest(request);
      notifyRequestEvent(new TGVRequestString(this,
                                              userRequest,
                                              defaultString,
                                              caption,
                                              maxChar,
                                              multiline,
                                              secret));
    }
  }

  /** Native callback for the transition request. */
  void fireRequestTransitionEvent(final int request,
                                  final String targetUrl,
                                  final String postbuf,
                                  final boolean frame,
                                  final int transitionType) {
    if (!requestEventListeners.isEmpty()) {
      TGVUserRequest userRequest = new TGVUserRequest(request);
      // Convert the transition type back for the user.
      TGVRequestTransitionTypeMap transitionTypeMap =
        TGVRequestTransitionTypeMap.getInstance();
      TGVRequestTransitionType requestTransitionType =
        transitionTypeMap.get(transitionType);
      // Unknown transition codes are rejected the same way as unknown cell categories, before any
      // event is built.
      if (requestTransitionType == null) {
        throw new IllegalArgumentException("Unknown TGVRequestTransitionType " +
                                           "code: " + transitionType);
      }
      notifyRequestEvent(new TGVRequestTransitionEvent(this,
                                                       userRequest,
                                                       targetUrl,
                                                       postbuf,
                                                       frame,
                                                       requestTransitionType));
    }
  }

  /** Notify TGV of a user response to a document password request. */
  public void notifyDocumentPassword(TGVRequestDocumentPasswordEvent e) {
    // The result defaults to ACCEPTED, so a listener that changes nothing still accepts; the
    // handle ties this reply to the original native request.
    nativeNotifyDocumentPassword(e.getUserRequest().getHandle(),
                                 e.getResult().toInt(),
                                 e.getPassword());
  }

  /** Notify TGV of a user response to an excel cell edit request. */
  public void notifyExcelCellEdit(TGVRequestExcelCellEdit e) {
    nativeNotifyExcelCellEdit(e.getUserRequest().getHandle(),
                              e.getResult().toInt(),
                              e.getResponse());
  }

  /** Notify TGV of a user response to a search next page request. */
  public void notifySearchNextPage(TGVRequestSearchNextPageEvent e) {
    nativeNotifySearchNextPage(e.getUserRequest().getHandle(),
                               e.getResult().toInt());
  }

  /** Notify TGV of a user response to an ascii text edit request. */
  public void notifyString(TGVRequestString e) {
    nativeNotifyString(e.getUserRequest().getHandle(),
                       e.getResult().toInt(),
                       e.getResponse());
  }

  /** Notify TGV of a user response to a transition request. */
  public void notifyTransition(TGVRequestTransitionEvent e) {
    // Transitions report their own ACCEPT or REJECT response, not the shared result field set
    // through setResult.
    nativeNotifyTransition(e.getUserRequest().getHandle(),
                           e.getResponse().toInt());
  }

  /** Add/remove event listeners. */
  public boolean removeRequestEventListener(TGVRequestEventListener listener) {
    return requestEventListeners.remove(listener);
  }
}
