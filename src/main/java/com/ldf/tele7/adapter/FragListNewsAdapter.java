/*
 * Feeds a view pager with one news detail page per entry in the given list. Every page gets the
 * same source flag, dossier and replay and audience helpers, so only the chosen news item differs
 * between pages.
 */
package com.ldf.tele7.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.ldf.tele7.view.NewsDetailsFragment;

import java.util.List;

public class FragListNewsAdapter extends FragmentStatePagerAdapter {

	private List<News> news;
	private boolean fromOtherFlux;
	private Dossier mDossier;
	private GetReplayNews getReplayNews;
	private GetAudienceNews getAudNews;

	public FragListNewsAdapter(FragmentManager fm, List<News> news,
			boolean fromOtherFlux, Dossier dossier, GetReplayNews getReplayNews, GetAudienceNews getAudNews) {
		super(fm);
		this.news = news;
		this.fromOtherFlux = fromOtherFlux;
		this.mDossier = dossier;
		this.getReplayNews = getReplayNews;
		this.getAudNews = getAudNews;
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside the list give no fragment instead of an index exception. Each valid
		// position builds a fresh detail fragment, because the state pager adapter creates and
		// destroys pages as they scroll in and out of range.
		if (position < 0 || position >= news.size())
			return null;
		News n = news.get(position);
		return new NewsDetailsFragment().setNews(n, fromOtherFlux, mDossier, getReplayNews, getAudNews);
	}
}
