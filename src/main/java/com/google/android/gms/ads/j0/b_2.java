/*
 * A ViewGroup that shows a single ad child centered inside itself. Listener, size and unit id are
 * read and written through the zy2 delegate. When measuring, it sizes itself to the visible child,
 * or to the ad size converted for its context when there is none.
 */
package com.google.android.gms.ads.j0;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.zy2;

public final class b_2 extends ViewGroup {
    /**
     * Every getter and setter in this class goes straight to this delegate.
     */
    private zy2 b;

    protected b_2() {
        super(null);
    }

    public final c_2 getAdListener() {
        return this.b.b();
    }

    public final g getAdSize() {
        return this.b.c();
    }

    public final String getAdUnitId() {
        return this.b.e();
    }

    /**
     * Only the first child is laid out, centered in this view. A child whose visibility is GONE is
     * skipped. For example, width 320 with a 300-wide child gives childLeft 10 and right
     * edge 310.
     */
    @Override // android.view.ViewGroup
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            int freeWidth = (right - left) - measuredWidth;
            // Child coordinates are relative to this view, so only its size (right minus left)
            // matters; odd leftover space rounds down, and a child wider than the view gets a
            // negative left, e.g. width 300 with a 320 child gives -10.
            int childLeft = freeWidth / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            g adSize = null;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                in.c("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.d(context);
                height = adSize.b(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            // measureChild applies this view's padding and the child's layout params to the parent
            // specs before the child's measured size is read.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // Suggested minimums act as floors, e.g. 0 with a minimum width of 48 becomes 48;
        // resolveSize then honors EXACTLY specs and caps at AT_MOST, so 320 wanted under AT_MOST
        // 300 yields 300.
        int desiredWidth = Math.max(width, getSuggestedMinimumWidth());
        int desiredHeight = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(desiredWidth, widthMeasureSpec), View.resolveSize(desiredHeight, heightMeasureSpec));
    }

    public final void setAdListener(c_2 listener) {
        this.b.m(listener);
    }

    public final void setAdSize(g adSize) {
        this.b.n(adSize);
    }

    public final void setAdUnitId(String adUnitId) {
        this.b.o(adUnitId);
    }
}
