/*
 * Supplies LeaderBoard entries to an Android list view: getCount reports the list size and getView
 * fills one row per entry with its 1-based rank, name and score. Rows are inflated and sized from
 * the screen width and height only when no recycled view is passed in; the ViewHolder stored as
 * the view's tag lets later calls reuse the found views. getItem and getItemId return fixed
 * values, so callers read entries through the public list.
 */
package com.ixnerel.scene;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnerel.tappigs.GameActivity;
import com.ixnerel.tappigs.R;

import java.util.ArrayList;

public class ScoreAdapter extends BaseAdapter {

	private Context context;
	public ArrayList<LeaderBoard> leaderboards;
	private LayoutInflater mInflater;
	private ViewHolder mHolder;

	/**
	 * Keeps the caller's list as given; changes to it show once the list view refreshes.
	 */
	public ScoreAdapter(ArrayList<LeaderBoard> leaderboards, Context context) {

		this.leaderboards = leaderboards;
		this.context = context;
	}

	@Override
	public int getCount() {
		return leaderboards.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(context);
		// A fresh holder every call; for a recycled row it is replaced by the one stored in the
		// tag.
		mHolder = new ViewHolder();
		try {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.leaderboard, null);
				mHolder.mainLayout = (RelativeLayout) convertView
						.findViewById(R.id.main_layout);
				// Each row is full screen width and one sixth of the screen height, e.g. 1920 high
				// gives 320 pixels.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						GameActivity.gameActivity.width,
						GameActivity.gameActivity.Height / 6);

				layoutParams.leftMargin = GameActivity.gameActivity.width / 40;

				mHolder.mainLayout.setLayoutParams(layoutParams);

				mHolder.numbersLayout = (RelativeLayout) convertView
						.findViewById(R.id.numbers_layout);
				// Rank box is a tenth of the width by an eighth of it, e.g. 108 by 135 on a 1080
				// wide screen.
				RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
						GameActivity.gameActivity.width / 10,
						GameActivity.gameActivity.width / 8);
				layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
				mHolder.numbersLayout.setLayoutParams(layoutParams1);

				mHolder.labelLayout = (RelativeLayout) convertView
						.findViewById(R.id.label_layout);
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Places the label area to the right of the rank box, using the id the rank box
				// has from the layout file.
				layoutParams2.addRule(RelativeLayout.RIGHT_OF,
						mHolder.numbersLayout.getId());
				mHolder.labelLayout.setLayoutParams(layoutParams2);

				/*
				 * number textview
				 */
				mHolder.numbers = (TextView) convertView
						.findViewById(R.id.numbers);
				// setTextSize with one argument takes scaled pixels; width / 30 is integer
				// division, e.g. 1080 gives 36.
				mHolder.numbers
						.setTextSize(GameActivity.gameActivity.width / 30);

				/*
				 * Text view for name
				 */
				mHolder.name = (TextView) convertView.findViewById(R.id.name);
				RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams6.leftMargin = GameActivity.gameActivity.width / 10;
				mHolder.name.setLayoutParams(layoutParams6);
				mHolder.name.setTextSize(GameActivity.gameActivity.width / 28);

				/*
				 * Text view for score
				 */
				mHolder.score = (TextView) convertView.findViewById(R.id.score);
				RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams7.rightMargin = GameActivity.gameActivity.width / 10;
				mHolder.score.setLayoutParams(layoutParams7);
				mHolder.score.setTextSize(GameActivity.gameActivity.width / 28);

				convertView.setTag(mHolder);

			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// Rank comes from the list position, so position 0 shows "1"; entries must already be
			// in ranked order.
			int number = position + 1;
			/*
			 * setting the data
			 */
			mHolder.numbers.setText("" + number);
			mHolder.name.setText(leaderboards.get(position).name);
			mHolder.score.setText(leaderboards.get(position).score);
		} catch (Exception e) {
			Log.e("Errer in getView()", e.getMessage());
		}

		return convertView;
	}

	/**
	 * Caches the row's views so recycled rows skip findViewById.
	 */
	public class ViewHolder {

		RelativeLayout mainLayout;
		RelativeLayout numbersLayout;
		RelativeLayout labelLayout;
		TextView numbers, name;
		TextView score;
	}

}
