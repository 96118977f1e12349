/*
 * Supplies the animation settings that the list-animation library's SingleAnimationAdapter applies
 * to views of the wrapped BaseAdapter. Each view slides up from 125 px below into place over 300
 * ms, and successive views start 55 ms apart.
 */
package com.ldf.tele7.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.SingleAnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationAdapter extends SingleAnimationAdapter  {

	public AnimationAdapter(final BaseAdapter pDecoratedBaseAdapter) {
		super(pDecoratedBaseAdapter);
	}


	@Override
	protected Animator getAnimator(final ViewGroup pParent, final View pView) {
		return ObjectAnimator.ofFloat(pView, "translationY", 125, 0);
	}

	@Override
	protected long getAnimationDelayMillis() {
		return 55;
	}

	@Override
	protected long getAnimationDurationMillis() {
		return 300;
	}
}
