/*
 * Click listener shared by the rows of an IndustryAdapter. onClick does no work itself: it builds
 * an AspectJ join point, packs the listener, view and join point into a closure, and hands that
 * closure to the user-action interceptor. When the interceptor proceeds, handleItemClick runs.
 * handleItemClick turns the row position stored in the view's tag into the adapter's one-based
 * selection. It then refills any linked sub-list adapter and enables any linked button.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IndustryAdapter$1 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the class initializer and reused
     * for every click.
     */
    public static JoinPoint.StaticPart onClickPoint = null;
    public final IndustryAdapter adapter;

    static {
        initJoinPoints();
    }

    public IndustryAdapter$1(IndustryAdapter industryAdapter) {
        this.adapter = industryAdapter;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("IndustryAdapter.java", IndustryAdapter$1.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.IndustryAdapter$1", "android.view.View", "view", "", "void"), 125);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPoint, (Object) this, (Object) this, (Object) view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order is fixed: the closure's run method reads the listener at index 0, the view
            // at 1 and the join point at 2.
            Object[] objArr = new Object[]{this, view, makeJP};
            interceptor.hookOnClick(new IndustryAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Selects the clicked row and loads the matching sub-list into the related adapter.
    public static final void handleItemClick(IndustryAdapter$1 listener, View view, JoinPoint joinPoint) {
        // bindView tags each row with its zero-based position. Adding one matches the adapter's
        // rule that 0 means no selection, so tapping position 2 stores 3.
        IndustryAdapter.storeSelectIndex(listener.adapter, ((Integer) view.getTag()).intValue() + 1);
        listener.adapter.notifyDataSetChanged();
        if (IndustryAdapter.getRelationAdapter(listener.adapter) != null) {
            // Looks up a string-array resource in the app package named industry plus the new
            // index, for example industry3 after tapping position 2.
            int titleResId = IndustryAdapter.getContext(listener.adapter).getResources()
                    .getIdentifier("industry" + IndustryAdapter.selectIndexOf(listener.adapter), "array",
                            IndustryAdapter.getContext(listener.adapter).getPackageName());
            IndustryAdapter.getRelationAdapter(listener.adapter)
                    .setIndustryItems(IndustryAdapter.getContext(listener.adapter).getResources().getStringArray(titleResId));
            // The related list starts with no sub-selection. Going through setSelectIndex with 0
            // also disables the related adapter's own button.
            IndustryAdapter.getRelationAdapter(listener.adapter).setSelectIndex(0);
            IndustryAdapter.getRelationAdapter(listener.adapter).notifyDataSetChanged();
        }
        // Enables this adapter's linked button, because a row is now chosen.
        if (IndustryAdapter.getRelationBtn(listener.adapter) != null) {
            IndustryAdapter.getRelationBtn(listener.adapter).setEnabled(true);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
