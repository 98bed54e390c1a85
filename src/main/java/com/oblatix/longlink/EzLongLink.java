/*
 * Wraps a native long-link library behind a lazily created shared instance. initliaze, start, stop
 * and fini are implemented natively, and a listener receives data, event and log callbacks.
 */
package com.oblatix.longlink;

public class EzLongLink {
    public static EzLongLink ezLongLink= null;
    public EzLongLinkCallbackListener ezLongLinkCallbackListener;

    public static EzLongLink getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (null == ezLongLink) {
            ezLongLink = new EzLongLink();
        }

        return ezLongLink;
    }

    public interface EzLongLinkCallbackListener{
        void dataCallback(String data);
        void eventCallback(int errId);
        void logCallback(String log);
    }

    public void setEzLongLinkCallbackListener(EzLongLinkCallbackListener listener)
    {
        ezLongLinkCallbackListener = listener;
    }

    /**
     * Each private forwarder silently drops its callback when no listener is set.
     */
    private void dataCallback(String data)
    {
        if (null != ezLongLinkCallbackListener)
        {
            ezLongLinkCallbackListener.dataCallback(data);
        }
    }

    private void eventCallback(int errId)
    {
        if (null != ezLongLinkCallbackListener)
        {
            ezLongLinkCallbackListener.eventCallback(errId);
        }
    }

    private void logCallback(String log)
    {
        if (null != ezLongLinkCallbackListener)
        {
            ezLongLinkCallbackListener.logCallback(log);
        }
    }

    public native int initliaze(String clientType,int ezversion,String accesstoken,String accounttype,String appid,String platform,String deviceToken);
    public native int start();
    public native int stop();
    public native int fini();

    static {
        // Runs once when the class is first initialized; on Android this loads libezLongLink.so
        // and throws UnsatisfiedLinkError if it cannot.
        System.loadLibrary("ezLongLink");
    }
}
