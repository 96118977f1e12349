/*
 * Shows news articles in a swipeable pager. onCreate picks one source for listeNews: a dossier,
 * replay or audience extra, otherwise the list held by NewsListFragment. The first three are
 * registered with DataManager under a key. It then puts any pushed article first and drops
 * external articles, keeping currentNews aligned. onPostCreate calls initialisePaging, which
 * builds the page list and adapter and then calls finishrefresh to jump to currentNews. Each page
 * change tags the article, sends a "pub-<id>" broadcast and a "pauseVideo" broadcast, and applies
 * the rotation setting.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragListNewsAdapter;
import com.ldf.tele7.audience.data.AudNews;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.DossierNews;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.replay.data.RepNews;
import com.ldf.tele7.replay.methods.GetReplayNews;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsActivity extends DFPCommonFragmentActivity {

	/**
	 * Index shared by listeNews and the pager pages; onCreate, initialisePaging and onPageSelected
	 * all keep the two aligned.
	 */
	private int currentNews;
	private ViewPager viewPager;
	private List<News> listeNews;
	private News pushedNews = null;

	// replay vs news
	private Boolean fromOtherFlux;
	private Dossier mDossier;
	private GetReplayNews getReplayNews;
	private GetAudienceNews getAudNews;

	private FragListNewsAdapter mPagerAdapter;
	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageSelected(final int position) {
			currentNews = position;
			viewPager.setCurrentItem(currentNews);

			reloadPub();

			// Articles without a title are neither tagged nor announced here. updateNews tags them
			// once loaded if they are still the current page.
			if (listeNews.get(currentNews).getTitre() != null) {
				xitiTag(position);
				sendBroadcast(new Intent("pub-"+listeNews.get(currentNews).getID()));
			}
			if (DataManager.getInstance(NewsDetailsActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			sendBroadcast(new Intent("pauseVideo"));
			System.gc();
		}
	};

	/**
	 * Matches by ID string and returns -1 when the article is absent.
	 */
	private int findPositionNews(final News news) {
		for (int i = 0; i < listeNews.size(); i++) {
			if (news.getID().equals(listeNews.get(i).getID())) {
				return i;
			}
		}
		return -1;
	}

	private synchronized void finishrefresh() {
		// Jumping without animation from page 0 dispatches onPageSelected for any other index,
		// which does the tagging. Only index 0 has no callback, so the check below tags it
		// directly.
		viewPager.setCurrentItem(currentNews, false);
		// Posted so the broadcast goes out after the pager has handled the jump. The bounds are
		// checked again when it runs.
		viewPager.post(new Runnable() {

			@Override
			public void run() {
				if (listeNews != null && currentNews >= 0 && currentNews < listeNews.size()) {
					sendBroadcast(new Intent("pub-"+listeNews.get(currentNews).getID()));
				}

			}
		});
		if (currentNews == 0 && listeNews != null && currentNews < listeNews.size()) {
			if (listeNews.get(currentNews).getTitre() != null) {
				xitiTag(currentNews);
			}
		}
		findViewById(R.id.news_zapster_load).setVisibility(View.GONE);
	}

	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("News");
	}

	private void initialisePaging() {
		final List<News> list = new ArrayList<News>();
		try {
			// On Google TV the pager holds a single article: the pushed one, or else the one at
			// currentNews. That article is also inserted at index 0 of listeNews, so that page 0
			// and listeNews index 0 refer to the same article.
			if(DataManager.getInstance(NewsDetailsActivity.this).isGoogleTv()){
				if(pushedNews != null){
					boolean toPush = false;
					for(int i = 0 ; i < list.size(); i++){
						if(list.get(i).getID().equals(pushedNews.getID())){
							currentNews = i;
							toPush = true;
						}
					}
					if(!toPush){
						list.add(0, pushedNews);
						listeNews.add(0,pushedNews);
						currentNews = 0;
					}
				}
				else{
					list.add(listeNews.get(currentNews));
					listeNews.add(0, list.get(0));
				}
				currentNews = 0;
			}
			else {
				if (listeNews != null) {
					list.addAll(listeNews);
				}
				// If the pushed article is already present, currentNews follows it (the last match
				// wins). Otherwise it is prepended to both lists and becomes page 0.
				if (pushedNews != null) {
					boolean toPush = false;
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getID().equals(pushedNews.getID())) {
							currentNews = i;
							toPush = true;
						}
					}
					if (!toPush) {
						currentNews = 0;
						list.add(0, pushedNews);
						listeNews.add(0, pushedNews);
					}
				}
			}
			viewPager = (ViewPager) findViewById(R.id.newspager);
			this.viewPager.setOffscreenPageLimit(1);
			mPagerAdapter = new FragListNewsAdapter(getSupportFragmentManager(), list, fromOtherFlux, mDossier, getReplayNews, getAudNews);
		} catch (Exception e) {
			DataManager.showLogException(e);
			finish();
			return;
		}
		this.viewPager.setAdapter(mPagerAdapter);
		this.viewPager.setOnPageChangeListener(pageChange);
		finishrefresh();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The article list lives only in fields, so a recreated instance closes instead of
		// rebuilding its pages.
		if (savedInstanceState != null) {
			finish();
		} else {
			if (DataManager.getInstance(NewsDetailsActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			setContentView(R.layout.news_zapster_activity);
			currentNews = getIntent().getIntExtra("newsposition", 0);
			pushedNews = (News) getIntent().getSerializableExtra("news");

			// replay support part
			fromOtherFlux = false;
			mDossier = (Dossier) getIntent().getSerializableExtra("dossier");
			getReplayNews = (GetReplayNews) getIntent().getSerializableExtra("replay");
			getAudNews = (GetAudienceNews) getIntent().getSerializableExtra("audience");

			// Source priority is dossier, then replay, then audience, then the news list.
			if (mDossier != null) {
				fromOtherFlux = true;
				listeNews = new ArrayList<News>();
				for (final DossierNews dossierNews : mDossier.getNewsList()) {
					listeNews.add(dossierNews.getNews());
				}
				DataManager.getInstance(NewsDetailsActivity.this).setListNewsFromOtherFlux("dossier"
						+ mDossier.getID(), listeNews);
			} else if (getReplayNews != null) {
				fromOtherFlux = true;
				listeNews = new ArrayList<News>();
				if (getReplayNews.getRepNews() != null) {
					for (final RepNews repNews : getReplayNews.getRepNews()) {
						listeNews.add(repNews.getNews());
					}
				}
				DataManager.getInstance(NewsDetailsActivity.this).setListNewsFromOtherFlux(
						"replay", listeNews);
			}

			else if (getAudNews != null) {
				fromOtherFlux = true;
				listeNews = new ArrayList<News>();
				if (getAudNews.getAudNews() != null) {
					for (final AudNews audNews : getAudNews.getAudNews()) {
						listeNews.add(audNews.getNews());
					}
				}
				DataManager.getInstance(NewsDetailsActivity.this).setListNewsFromOtherFlux(
						"audience", listeNews);
			}
			else {
				if (NewsListFragment.listArticle == null) {
					listeNews = new ArrayList<News>();
				}else{
					listeNews = new ArrayList<News>(NewsListFragment.listArticle);
				}
			}
			if(pushedNews != null){
				listeNews.add(0, pushedNews);
			}
			// les news externes sont retirées de la liste
			for (int i = 0; i < listeNews.size(); i++) {
				if (listeNews.get(i).isExt()) {
					listeNews.remove(i--);
					if (currentNews > i + 1) {
						currentNews--;
					}
				}
			}
			if(!DataManager.getInstance(NewsDetailsActivity.this).isGoogleTv()){
				// The tutorial opens unless the "NewsViewed" preference equals "1"; it is skipped
				// on Google TV.
				if (!UtilString.getPrefs(getApplicationContext(), "Tuto", "NewsViewed").equals("1")) {
					final Intent tuto = new Intent(this, TutoZapNewsActivity.class);
					tuto.putExtra("type", "news");
					startActivity(tuto);
				}
			}
			initActionBar();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Returns true for every item, whether or not it is the home button.
		return true;
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		initialisePaging();
	}

	public void updateNews(final News news) {
		// Updates without a title, or with the "00/00/0000" day string, are ignored.
		if (news == null || news.getTitre() == null) {
			return;
		}
		if ("00/00/0000".equals(news.getDateJourString())) {
			return;
		}
		final int index = findPositionNews(news);
		// Only an entry whose content is still null is replaced, so an already loaded article is
		// never overwritten.
		if (index >= 0 && listeNews.get(index).getContent() == null) {
			listeNews.set(index, news);

			if (index == currentNews) {
				xitiTag(currentNews);
			}
		}
	}

	public void xitiTag(int position) {
		// Positions past the end are ignored. Integer.parseInt needs a numeric article ID,
		// otherwise it throws NumberFormatException.
		if (position >= listeNews.size()) {
			return;
		} else {
			final Bundle values = new Bundle();
			values.putString("titre", listeNews.get(position).getTitre());
			Log.d("capptain-test", "Message :" + values.toString());
			TagHelper.getInstance(getApplicationContext()).pushEvent("Contenu", null, null, null, listeNews.get(position).getID(), null, listeNews.get(position).getTitre(), null, "news");
			TagHelper.getInstance(this).pushATPage(Integer.parseInt(listeNews.get(position).getID()),
					"news", "News", null, listeNews.get(position).getTitre(),
					listeNews.get(position).getPartage(), null, listeNews.get(position).getDate().toString(), "News", "",
					listeNews.get(position).getTitre());
			TagHelper.getInstance(this).pushAdjustEvent("news");
		}
	}

}
