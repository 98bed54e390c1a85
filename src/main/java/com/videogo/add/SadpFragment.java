/*
 * Fragment that searches for one device by serial number during activation. startSearching
 * registers the fragment with the shared ActivateManager and starts a countdown that calls inquiry
 * on each tick. onDeviceFound accepts only reports whose text contains the serial number, then
 * stops the timer and forwards the result to the listener. When the countdown ends without a
 * match, the fragment shows an error page with retry and back actions, plus smart config when AP
 * is not supported. The searching flag and the timer field let onStop pause a search and onStart
 * resume it.
 */
package com.videogo.add;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.main.RootFragment;
import com.videogo.util.LogUtil;

public class SadpFragment
  extends RootFragment
  implements ActivateManager.OnDeviceFoundListener
{
  public TextView progressText;
  public Button retryButton;
  public Button smartConfigButton;
  public View researchView;
  public CountDownTimer timer;
  public String serialNo;
  /**
   * Search window in ms, polled every tickInterval. Each retry doubles it and nothing resets it,
   * so it keeps growing across retries.
   */
  public long timeout = 6000L;
  public long tickInterval = 2000L;
  /**
   * Taken from the host activity in onActivityCreated and onStart and cleared in onStop, so it may
   * be null.
   */
  public SadpFragmentListener listener;
  public boolean errorPage = false;
  public boolean supportAp;
  
  /**
   * Created once per fragment; showErrorPage attaches it to the retry button, and a click detaches
   * it.
   */
  public View.OnClickListener retryClickListener = new SadpFragment$2(this);
  
  public SadpFragment() {}
  
  public static Button access$getRetryButton(SadpFragment fragment)
  {
    return fragment.retryButton;
  }
  
  public static long access$getTimeout(SadpFragment fragment)
  {
    return fragment.timeout;
  }
  
  public static long access$setTimeout(SadpFragment fragment, long timeout)
  {
    fragment.timeout = timeout;
    return timeout;
  }
  
  public static void access$startSearching(SadpFragment fragment)
  {
    fragment.startSearching();
  }
  
  public static SadpFragmentListener access$getListener(SadpFragment fragment)
  {
    return fragment.listener;
  }
  
  public static void access$showErrorPage(SadpFragment fragment)
  {
    fragment.showErrorPage();
  }
  
  /**
   * Keys match EXTRA_KEY; passing errorPage as true opens straight on the error page instead of
   * searching.
   */
  public static SadpFragment newInstance(String serialNo, boolean errorPage, boolean supportAp)
  {
    SadpFragment fragment = new SadpFragment();
    Bundle bundle = new Bundle();
    bundle.putString("serialNo", serialNo);
    bundle.putBoolean("errorPage", errorPage);
    bundle.putBoolean("is_support_ap", supportAp);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  /**
   * Omits errorPage, so getBoolean reads false and the fragment starts searching.
   */
  public static SadpFragment newInstance(String serialNo, boolean supportAp)
  {
    SadpFragment fragment = new SadpFragment();
    Bundle bundle = new Bundle();
    bundle.putString("serialNo", serialNo);
    bundle.putBoolean("is_support_ap", supportAp);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public SadpFragmentListener getSadpFragmentListener()
  {
    return this.listener;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    LogUtil.debugLog("xx", "sadpFragment onActivityCreated");
    // Set here as well as in onStart, so the listener exists before the first search can report.
    if ((getActivity() instanceof SadpFragmentListener)) {
      setSadpFragmentListener((SadpFragmentListener)getActivity());
    }
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.serialNo = arguments.getString("serialNo");
      this.errorPage = arguments.getBoolean("errorPage");
      this.supportAp = arguments.getBoolean("is_support_ap");
    }
    // With a null or empty serial number nothing could match, so the host activity is closed.
    if (TextUtils.isEmpty(this.serialNo)) {
      getActivity().finish();
      return;
    }
    if (this.errorPage) {
      showErrorPage();
    } else {
      startSearching();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Views are looked up here and used later by startSearching and showErrorPage, so those
    // methods need onCreateView to have run.
    View view = inflater.inflate(R.layout.fragment_sadp, null);
    this.progressText = ((TextView)view.findViewById(R.id.sadpProgress));
    this.retryButton = ((Button)view.findViewById(R.id.retryBtn));
    this.smartConfigButton = ((Button)view.findViewById(R.id.gotoSmartConfigBtn));
    this.researchView = view.findViewById(R.id.back_research);
    this.researchView.setOnClickListener(new SadpFragment$1(this));
    LogUtil.debugLog("xx", "sadpFragment onCreateView");
    return view;
  }
  
  @Override
  public void onDeviceFound(String deviceInfo, boolean flag)
  {
    // Reports from other devices are ignored; the match is a substring test on the report text.
    if (!deviceInfo.contains(this.serialNo)) {
      return;
    }
    // Unregisters and cancels the timer before notifying, so onFinish cannot later show the error
    // page for a device that was found.
    ActivateManager.getInstance().setOnDeviceFoundListener(null);
    this.searching = false;
    if (this.timer != null) {
      this.timer.cancel();
    }
    if (this.listener != null) {
      this.listener.onDeviceFound(deviceInfo, flag);
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    if ((getActivity() instanceof SadpFragmentListener)) {
      setSadpFragmentListener((SadpFragmentListener)getActivity());
    }
    // a search that onStop stopped starts again
    if (this.searching && this.timer == null) {
      startSearching();
    }
  }
  
  @Override
  public void onStop()
  {
    // The timer is cancelled and cleared, but searching stays true; that is how onStart knows to
    // restart. The restart uses the full current timeout again.
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
    setSadpFragmentListener(null);
    super.onStop();
  }
  
  @Override
  public void onDestroy()
  {
    // Clears the manager's listener only if it is still this fragment, so any other registered
    // listener is left alone.
    if (ActivateManager.getInstance().getOnDeviceFoundListener() == this) {
      ActivateManager.getInstance().setOnDeviceFoundListener(null);
    }
    super.onDestroy();
  }
  
  public void setSadpFragmentListener(SadpFragmentListener listener)
  {
    this.listener = listener;
  }
  
  public final void showErrorPage()
  {
    this.progressText.setText(R.string.sadp_fail_assure_network);
    this.retryButton.setVisibility(View.VISIBLE);
    this.retryButton.setOnClickListener(this.retryClickListener);
    if (this.supportAp) {
      // Smart config is offered only when AP is not supported.
      this.smartConfigButton.setVisibility(View.GONE);
    } else {
      this.smartConfigButton.setVisibility(View.VISIBLE);
    }
    this.researchView.setVisibility(View.VISIBLE);
    this.smartConfigButton.setOnClickListener(new SadpFragment$3(this));
  }
  
  /** A search runs (until the device is found or the timer ends). */
  public boolean searching;
  
  public final void startSearching()
  {
    this.searching = true;
    ActivateManager.getInstance().setOnDeviceFoundListener(this);
    this.timer = new CountDownTimer(this.timeout, this.tickInterval)
    {
      @Override
      public void onFinish()
      {
        SadpFragment.this.searching = false;
        ActivateManager.getInstance().setOnDeviceFoundListener(null);
        // Skipped while the activity is finishing; otherwise the error page update is posted to
        // the UI thread.
        if (!SadpFragment.this.isActivityFinishing()) {
          SadpFragment.this.getActivity().runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              SadpFragment.this.showErrorPage();
            }
          });
        }
      }
      
      @Override
      public void onTick(long millisUntilFinished)
      {
        // Each tick asks the manager to probe again; matches come back through onDeviceFound.
        ActivateManager.getInstance().inquiry();
      }
    };
    this.timer.start();
    this.progressText.setText(R.string.sadp_trying);
    this.retryButton.setVisibility(View.GONE);
    this.smartConfigButton.setVisibility(View.GONE);
    this.researchView.setVisibility(View.GONE);
  }
  
  public static abstract interface BackNumSearchActivityListener
  {
    public abstract void onActivateFinish();
  }
  
  public static abstract interface EXTRA_KEY
  {
    public static final String IS_ERRORPAGE = "errorPage";
    public static final String IS_SUPPORT_AP = "is_support_ap";
    public static final String SERIALNO = "serialNo";
  }
  
  public static abstract interface SadpFragmentListener
  {
    public abstract void onDeviceFound(String deviceInfo, boolean flag);
    
    public abstract void onDeviceNotFound();
  }
}
