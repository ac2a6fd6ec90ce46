/*
 * Holds one payload whose type is chosen by the int kind, so one class can serve as consent store,
 * service-binding tracker, query-string builder, ad and menu listener, content-info builder and
 * provider client. Each constructor picks a kind and builds or stores the matching payload. Each
 * method casts payload to the type it expects, so it works only on a holder of the right kind. Two
 * static holders are shared: getInstance lazily creates a kind 1 binding tracker, and
 * registerLifecycleListener lazily creates a registry that maps activities to listener sets. For
 * kind 28, toString writes the consent map as a string and parseConsent reads it back.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class TypedHolder implements MenuCallback, ConnectionCallback, ContentInfoBuilder, ProviderQuery, InterstitialListener, AdScreenListener,
    ValueSource {
  /**
   * Created on the first registerLifecycleListener call with a non-null activity; its payload is a
   * WeakHashMap from Activity to a Set of listeners.
   */
  public static TypedHolder lifecycleRegistry;
  /**
   * Volatile so the unlocked first check in getInstance sees a fully built holder.
   */
  public static volatile TypedHolder mainInstance;
  /**
   * Picks the payload type at construction and the branch taken in the switch-based callbacks.
   */
  public final int kind;
  /**
   * Not final, because the two-argument boolean constructor leaves it null and callers assign it
   * afterwards.
   */
  public Object payload;
  /**
   * Guards only the creation of mainInstance in getInstance.
   */
  public static final Object instanceLock = new Object();
  public static volatile TypedHolder instance;

  public TypedHolder(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * Any kind without a case gets a HashSet; for example new TypedHolder(5) holds an empty HashSet,
   * and kind 1 gets the ConcurrentHashMap that bindTracked and unbindTracked use.
   */
  public TypedHolder(int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        payload = new ConcurrentHashMap<>();
        break;
      case 23:
        payload = new StringBuilder();
        break;
      case 27:
        payload = new CountDownLatch(1);
        break;
      case 28:
        payload = new EnumMap<>(ConsentType.class);
        break;
      default:
        payload = new HashSet();
        break;
    }
  }

  /**
   * Copies the given map into a new EnumMap, so later changes to the caller's map do not reach
   * this holder; types the map lacks are written as UNSET by toString.
   */
  public TypedHolder(EnumMap map) {
    kind = 28;
    EnumMap copy = new EnumMap<>(ConsentType.class);
    payload = copy;
    copy.putAll(map);
  }

  /**
   * Leaves payload null; the caller must set it before any method that casts it.
   */
  public TypedHolder(int kind, boolean flag) {
    this.kind = kind;
  }

  // Parses the "1" prefixed string written by toString() for kind 28.
  public static TypedHolder parseConsent(String str) {
    EnumMap map = new EnumMap<>(ConsentType.class);
    // Needs more characters than there are ConsentType values and a leading '1'; a shorter string
    // or another first character yields an empty kind 28 holder. A null str throws
    // NullPointerException.
    if (str.length() > ConsentType.values().length && str.charAt(0) == '1') {
      ConsentType[] types = ConsentType.values();
      // Reads one character per ConsentType, in declaration order, starting after the '1';
      // characters past the last type are ignored.
      int pos = 1;
      for (ConsentType type : types) {
        char code = str.charAt(pos);
        ConsentSource source = ConsentSource.UNSET;
        ConsentSource[] sources = ConsentSource.values();
        int length = sources.length;
        int index = 0;
        // Linear search for the ConsentSource whose code equals the character; if none matches,
        // the type is stored as UNSET rather than left out.
        while (true) {
          if (index >= length) {
            break;
          }
          ConsentSource candidate = sources[index];
          if (candidate.code == code) {
            source = candidate;
            break;
          }
          index++;
        }
        map.put(type, source);
        pos++;
      }
      return new TypedHolder(map);
    }
    return new TypedHolder(28);
  }

  public static void registerLifecycleListener(Activity activity, ActivityListener listener) {
    // A null activity only logs a warning; no registry is created and the listener is dropped.
    if (activity == null) {
      Log.println(Log.WARN, "AppBrain",
          "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
      return;
    }
    // The application callbacks are registered only once, when the registry is first created;
    // later calls reuse it.
    if (lifecycleRegistry == null) {
      TypedHolder typedHolder = new TypedHolder(22, false);
      // Weak keys let a finished activity be collected along with its listener set.
      typedHolder.payload = new WeakHashMap();
      lifecycleRegistry = typedHolder;
      activity.getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks(0, typedHolder));
    }
    TypedHolder registry = lifecycleRegistry;
    // A destroyed activity gets no entry, even though the registry may have just been created for
    // it.
    if (activity.isDestroyed()) {
      return;
    }
    WeakHashMap weakHashMap = (WeakHashMap) registry.payload;
    Set set = (Set) weakHashMap.get(activity);
    if (set == null) {
      set = new HashSet();
      weakHashMap.put(activity, set);
    }
    // The Set keeps each listener once per activity, so registering it twice has no extra effect.
    set.add(listener);
  }

  /**
   * Double-checked locking: the locked second check stops two threads from each creating a holder.
   */
  public static TypedHolder getInstance() {
    if (mainInstance == null) {
      synchronized (instanceLock) {
        if (mainInstance == null) {
          mainInstance = new TypedHolder(1);
        }
      }
    }
    TypedHolder typedHolder = mainInstance;
    Asserts.notNull(typedHolder);
    return typedHolder;
  }

  private final void onStateChanged(int state) {
  }

  private final void onResume() {
  }

  private final void onPause() {
  }

  private final void onStop() {
  }

  public void onAlarm(int value) {
  }

  public void onProgress(int value, float f) {
  }

  public void onTick(int value) {
  }

  /**
   * Only a connection that is not an InternalConnection and is in the map takes the first path; it
   * unbinds the stored value and, through finally, removes the entry even when unbinding throws.
   * Any other connection is unbound directly. Both paths swallow IllegalArgumentException,
   * IllegalStateException and NoSuchElementException.
   */
  public void unbindTracked(Context context, ServiceConnection serviceConnection) {
    if (!(serviceConnection instanceof InternalConnection)) {
      ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.payload;
      if (concurrentHashMap.containsKey(serviceConnection)) {
        try {
          ServiceConnection trackedConnection =
              (ServiceConnection) concurrentHashMap.get(serviceConnection);
          try {
            context.unbindService(trackedConnection);
            return;
          } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            return;
          }
        } finally {
          concurrentHashMap.remove(serviceConnection);
        }
      }
    }
    try {
      context.unbindService(serviceConnection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
    }
  }

  public void setConsent(ConsentType privacyKey, ConsentSource setting) {
    ((EnumMap) payload).put(privacyKey, setting);
  }

  /**
   * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other value,
   * for example 15, stores UNSET.
   */
  public void setConsentFromCode(ConsentType privacyKey, int source) {
    ConsentSource setting = ConsentSource.UNSET;
    if (source != -30) {
      if (source != -20) {
        if (source != -10) {
          if (source != 0) {
            if (source == 30) {
              setting = ConsentSource.INITIALIZATION;
            }
          } else {
            setting = ConsentSource.API;
          }
        } else {
          setting = ConsentSource.MANIFEST;
        }
      } else {
        setting = ConsentSource.API;
      }
    } else {
      setting = ConsentSource.TCF;
    }
    ((EnumMap) payload).put(privacyKey, setting);
  }

  /**
   * Returns false without binding when the intent names a component whose package has
   * FLAG_STOPPED; an unknown package, or an intent with no component, goes on to bind.
   */
  public boolean bindTracked(Context context, String name, Intent intent, ServiceConnection connection, int flags, Executor executor) {
    ComponentName componentName = intent.getComponent();
    l1:
    if (componentName != null) {
      String packageName = componentName.getPackageName();
      try {
        if ((PackageWrappers.of(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) == 0) {
          break l1;
        }
      } catch (PackageManager.NameNotFoundException e) {
        break l1;
      }
      Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
      return false;
    }
    boolean bound;
    if (!(connection instanceof InternalConnection)) {
      ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.payload;
      // Tracks the connection mapped to itself; if an entry already exists the map is left
      // unchanged.
      ServiceConnection serviceConnection = (ServiceConnection) concurrentHashMap.putIfAbsent(connection, connection);
      // Warns only when the stored value is a different object from the connection passed in.
      if (serviceConnection != null && connection != serviceConnection) {
        Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, name, intent.getAction()));
      }
      try {
        // On Android Q and later with a non-null executor, uses the executor overload so callbacks
        // run on that executor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) {
          bound = context.bindService(intent, connection, flags);
        } else {
          bound = context.bindService(intent, flags, executor, connection);
        }
        if (!bound) {
          // The two-argument remove deletes the entry only if it still maps to this connection, so
          // a failed bind leaves no stale tracking and does not remove another entry.
          concurrentHashMap.remove(connection, connection);
        }
        return bound;
      } catch (Throwable th) {
        concurrentHashMap.remove(connection, connection);
        throw th;
      }
    }
    // An InternalConnection is bound without tracking, so unbindTracked also unbinds it directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) {
      bound = context.bindService(intent, connection, flags);
    } else {
      bound = context.bindService(intent, flags, executor, connection);
    }
    return bound;
  }

  @Override
  public void onCloseMenu(MenuGroup menu, boolean allMenusAreClosing) {
    if (menu instanceof SubMenuGroup) {
      ((SubMenuGroup) menu).parentMenu.getRoot().close(false);
    }
    MenuCallback callback = ((androidx.appcompat.widget.b) payload).callback;
    if (callback != null) {
      callback.onCloseMenu(menu, allMenusAreClosing);
    }
  }

  @Override
  public void onShow() {
    switch (kind) {
      case 24:
        AdScreen adScreen = (AdScreen) payload;
        AdEventLog.log(AdEventInfo.from(adScreen.source), 4);
        return;
      default:
        OfferwallScreen offerwallScreen = (OfferwallScreen) payload;
        AdEventLog.log(AdEventInfo.from(offerwallScreen.source), 4);
        return;
    }
  }

  @Override
  public void close() {
    ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
    if (contentProviderClient != null) {
      contentProviderClient.release();
    }
  }

  @Override
  public void onAdClicked() {
    switch (kind) {
      case 4:
        ((CustomEventInterstitialListener) payload).onAdClicked();
        break;
      case 5:
        ((MediatedAdListener) payload).onClicked();
        break;
    }
  }

  @Override
  public void onAdDismissed() {
    switch (kind) {
      case 24:
        ((AdScreen) payload).dismiss();
        return;
      default:
        ((OfferwallScreen) payload).dismiss();
        return;
    }
  }

  @Override
  public void onAdFailedToLoad(int errorType) {
    switch (kind) {
      case 4:
        int errorCode;
        // errorType 1 is reported as no fill (3, or NO_FILL); any other type is reported as a
        // generic error (0, or ERROR).
        if (errorType == 1) {
          errorCode = 3;
        } else {
          errorCode = 0;
        }
        ((CustomEventInterstitialListener) payload).onAdFailedToLoad(errorCode);
        break;
      case 5:
        // Uses the same rule as kind 4: errorType 1 becomes NO_FILL and any other value becomes
        // ERROR.
        LoadError error;
        if (errorType == 1) {
          error = LoadError.NO_FILL;
        } else {
          error = LoadError.ERROR;
        }
        ((MediatedAdListener) payload).onFailed(error);
        break;
    }
  }

  @Override
  public void onAdLoaded() {
    switch (kind) {
      case 4:
        ((CustomEventInterstitialListener) payload).onAdLoaded();
        break;
      case 5:
        ((MediatedAdListener) payload).onLoaded();
        break;
    }
  }

  @Override
  public void onAdOpened() {
    switch (kind) {
      case 4:
        ((CustomEventInterstitialListener) payload).onAdOpened();
        break;
      case 5:
        ((MediatedAdListener) payload).onOpened();
        break;
    }
  }

  @Override
  public boolean onOpenSubMenu(MenuGroup menu) {
    MenuPresenterBase presenter = (androidx.appcompat.widget.b) payload;
    if (menu == presenter.menu) {
      return false;
    }
    SubMenuGroup subMenu = (SubMenuGroup) menu;
    Objects.requireNonNull(subMenu.item);
    MenuCallback callback = presenter.callback;
    if (callback != null) {
      return callback.onOpenSubMenu(menu);
    }
    return false;
  }

  @Override
  public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
    ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
    if (contentProviderClient == null) {
      return null;
    }
    try {
      return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
    } catch (RemoteException e) {
      Log.w("FontsProvider", "Unable to query the content provider", e);
      return null;
    }
  }

  @Override
  public ContentPayload buildContentInfo() {
    return new ContentPayload(new PlatformContentInfo(((ContentInfo.Builder) this.payload).build()));
  }

  public void setBannerView(View view) {
    // A null view clears the host and reports false; otherwise the banner is emptied first so it
    // holds only the new view, and true is reported.
    boolean loaded;
    BannerHost host = (BannerHost) this.payload;
    if (view == null) {
      host.clear();
      loaded = false;
    } else {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Keeps the view's own layout params if it has any, else uses MATCH_PARENT width and
      // WRAP_CONTENT height; the banner is centered.
      FrameLayout.LayoutParams params = layoutParams == null
          ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          : new FrameLayout.LayoutParams(layoutParams);
      params.gravity = Gravity.CENTER;
      AppBrainBanner appBrainBanner = (AppBrainBanner) host.owner.payload;
      appBrainBanner.removeAllViews();
      appBrainBanner.addView(view, params);
      loaded = true;
    }
    host.listener.onResult(loaded);
  }

  @Override
  public void applyExtras(Bundle bundle) {
    ContentInfoApi.setExtras((ContentInfo.Builder) this.payload, bundle);
  }

  @Override
  public void setContentUri(Uri uri) {
    ContentInfoApi.setLinkUri((ContentInfo.Builder) this.payload, uri);
  }

  @Override
  public void setContentSource(int flags) {
    ContentInfoApi.setFlags((ContentInfo.Builder) this.payload, flags);
  }

  @Override
  public void showOfferWall() {
    switch (kind) {
      case 24:
        AdScreen.openOfferwall((AdScreen) payload);
        return;
      default:
        Checks.logError("AdJavaScriptInterface.showOfferWall() called from offerwall");
        return;
    }
  }

  @Override
  public void onAdClosed(boolean fromButton) {
    switch (kind) {
      case 4:
        ((CustomEventInterstitialListener) payload).onAdClosed();
        break;
      case 5:
        ((MediatedAdListener) payload).onClosed();
        break;
      default:
        ((Activity) payload).finish();
        break;
    }
  }

  public boolean isBannerVisible() {
    // Only holders whose payload is an AppBrainBanner can call this.
    AppBrainBanner appBrainBanner = (AppBrainBanner) this.payload;
    // All three conditions must hold.
    return appBrainBanner.k != null && appBrainBanner.getVisibility() == View.VISIBLE && AdGate.instance.isActive();
  }

  public void appendParam(String key, String value) {
    ((StringBuilder) this.payload).append("&").append(key).append("=").append(value);
  }

  public Set getUnmodifiableSet() {
    // Returns a read-only view, not a copy; the lock is held only while the view is made, so later
    // changes to the set show through it.
    synchronized ((HashSet) this.payload) {
      return Collections.unmodifiableSet((HashSet) this.payload);
    }
  }

  public void resetAdState() {
    // Does nothing when the manager has no host; otherwise clears both flags, needs savedState
    // non-null, and marks every stored entry unsaved.
    ScreenManager manager = ((HostController) this.payload).manager;
    if (manager.host == null) {
      return;
    }
    manager.stateSaved = false;
    manager.stopped = false;
    Objects.requireNonNull(manager.savedState);
    Iterator it = manager.store.getAll().iterator();
    while (it.hasNext()) {
      StateNotes.markUnsaved(it.next());
    }
  }

  @Override
  public String toString() {
    ConsentSource source;
    switch (kind) {
      // Kind 19 wraps its string in angle brackets and kind 23 returns the built parameters.
      case 19:
        return "<" + ((String) this.payload) + ">";
      case 23:
        return ((StringBuilder) this.payload).toString();
      // Writes "1" and then one code per ConsentType in declaration order, with missing entries as
      // UNSET, which is the layout parseConsent reads back.
      case 28:
        StringBuilder sb = new StringBuilder("1");
        for (ConsentType type : ConsentType.values()) {
          source = (ConsentSource) ((EnumMap) this.payload).get(type);
          if (source == null) {
            source = ConsentSource.UNSET;
          }
          sb.append(source.code);
        }
        return sb.toString();
      default:
        return super.toString();
    }
  }

  public TypedHolder(Context context, Uri uri) {
    this.kind = 13;
    // The client may be null; close releases it and queryProvider returns null while it is absent.
    payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }

  public TypedHolder(TextView textView) {
    this.kind = 12;
    Checks.checkNotNull("textView cannot be null", textView);
    payload = new TextViewAdapter(textView);
  }

  public TypedHolder(EditText editText) {
    this.kind = 11;
    Checks.checkNotNull("editText cannot be null", editText);
    // Kind 11 wraps the EditText after the null check; kind 12 above does the same for a TextView.
    payload = new EditTextAdapter(editText, 14);
  }

  public TypedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
    this.kind = 15;
    // Uses the platform-backed content holder on Android N_MR1 and later and ContentTriple on
    // older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      payload = new PlatformInputContent(uri, clipDescription, uri2);
    } else {
      payload = new ContentTriple(uri, clipDescription, uri2, 4);
    }
  }

  public TypedHolder(ClipData clip, int source) {
    this.kind = 9;
    // Kind 9 holds the builder used by applyExtras, setContentUri, setContentSource and
    // buildContentInfo.
    payload = ContentInfoApi.newBuilder(clip, source);
  }

  public void onConnectionResult(ConnectionResult connectionResult) {
    // When the result's j field is 0, a service request is built and sent; every exit of that path
    // returns or throws, so the failure listener is reached only for other values.
    if (connectionResult.j == 0) {
      ServiceClient client = (ServiceClient) this.payload;
      Set emptyScopes = Collections.emptySet();
      Bundle bundle = new Bundle();
      Scope[] scopeArr = GetServiceRequest.w;
      Bundle bundle2 = new Bundle();
      int clientVersion = ClientVersion.value;
      int serviceId = client.serviceId;
      Feature[] featureArr = GetServiceRequest.x;
      GetServiceRequest getServiceRequest = new GetServiceRequest(6, serviceId, clientVersion, null, null, scopeArr, bundle2, null, featureArr, featureArr, true, 0, false, null);
      getServiceRequest.l = client.context.getPackageName();
      getServiceRequest.o = bundle;
      if (emptyScopes != null) {
        getServiceRequest.n = (Scope[]) emptyScopes.toArray(new Scope[0]);
      }
      // Both feature arrays of the request are set to the client's feature list.
      getServiceRequest.r = getServiceRequest.q = ServiceClient.features;
      try {
        // The broker is read under brokerLock; a null broker is only logged and nothing is sent.
        synchronized (client.brokerLock) {
          ServiceBroker broker = client.broker;
          if (broker == null) {
            Log.w("GmsClient", "mServiceBroker is null, client disconnected");
          } else {
            broker.getService(new BrokerCallbacks(client, client.connectionCount.get()), getServiceRequest);
          }
        }
        return;
      } catch (DeadObjectException e) {
        Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
        int count = client.connectionCount.get();
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(6, count, 3));
        return;
      } catch (SecurityException e) {
        throw e;
      } catch (RemoteException | RuntimeException e) {
        Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
        int count = client.connectionCount.get();
        ConnectionFailure failure = new ConnectionFailure(client, 8, null, null);
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(1, count, -1, failure));
        return;
      }
    }
    ConnectionFailedListener failedListener = ((ServiceClient) this.payload).failedListener;
    // Forwarded only when a failure listener is set.
    if (failedListener != null) {
      failedListener.onConnectionFailed(connectionResult);
    }
  }

  @Override
  public Object get() {
    return ((FlagStore) this.payload).settings.getString("flag_configuration", "{}");
  }
}
