// Stand-in for the old Android support library's Fragment (not used by this app, which is on
// AndroidX): ARouter's annotation processor (arouter-compiler 1.5.2) looks this type up for every
// @Route and stops with an error when it is missing. No code of the app uses it.
package android.support.v4.app;

public class Fragment {
}
