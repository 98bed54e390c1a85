// Stands in for Flutter's embedding (engine not available on the JVM): a fragment holding a Flutter
// engine, a cached one (by id, from FlutterEngineCache) or a new one. No Dart runs, so it shows an
// empty view; channels set up on its engine's messenger take no answers.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Holds a Flutter engine but, unlike Flutter's fragment, draws nothing: onCreateView returns an
 * empty FrameLayout.
 */
public class FlutterFragment extends Fragment {

    private String cachedEngineId;
    private String initialRoute;
    private FlutterEngine flutterEngine;

    public static CachedEngineFragmentBuilder withCachedEngine(@NonNull String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
        }
        // When the cached id is missing from FlutterEngineCache, Flutter throws
        // IllegalStateException, while this stub quietly makes a new engine.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        /**
         * Render and transparency modes are dropped here, while Flutter's builders pass them to
         * the fragment.
         */
        public CachedEngineFragmentBuilder renderMode(@NonNull RenderMode renderMode) {
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(@NonNull TransparencyMode transparencyMode) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            fragment.cachedEngineId = engineId;
            return (T) fragment;
        }
    }

    public static class NewEngineFragmentBuilder {
        private String initialRoute = "/";

        public NewEngineFragmentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineFragmentBuilder renderMode(@NonNull RenderMode renderMode) {
            return this;
        }

        public NewEngineFragmentBuilder transparencyMode(@NonNull TransparencyMode transparencyMode) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            fragment.initialRoute = initialRoute;
            return (T) fragment;
        }
    }
}
