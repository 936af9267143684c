/*
 * Shows the image entries stored in the local media database as a grid and lets the user pick up
 * to four of them into a selection list held by the DataHolder singleton. onCreateView sets up the
 * views and starts GetMediaTask. That task reads the media rows off the main thread and turns each
 * row whose file still exists into a GalleryModel, deleting the rows whose files are gone. Back on
 * the main thread it installs a GalleryAdapter or shows a no-data message. Taps toggle an item in
 * and out of the shared selection, and cotains both tests and removes membership by id.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.GalleryAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageFragment extends Fragment {

	CommonClass commonClass;
	GridView grid_view;
	/**
	 * Stays null until the background load finds at least one file, so the click handler checks it
	 * before refreshing.
	 */
	GalleryAdapter adapter;

	TextView tv_empty;
	DataBaseManager databaseManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.galllery_grid, container, false);
		commonClass = new CommonClass(getActivity());

		grid_view = (GridView) view.findViewById(R.id.grid_view);
		databaseManager = new DataBaseManager(getActivity());
		// The database is prepared here, before GetMediaTask queries it at the end of this method.
		databaseManager.createDatabase();
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		tv_empty.setText(getResources().getString(R.string.please_wait));
		// While the grid has no adapter, tv_empty stands in for it, so the please-wait text shows
		// during loading and is replaced by the not-found text if nothing loads.
		grid_view.setEmptyView(tv_empty);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GalleryModel model = (GalleryModel) parent
						.getItemAtPosition(position);
				ImageView select_Image = (ImageView) view
						.findViewById(R.id.image_show);
				// The shared selection holds at most four entries: with three selected, 3 < 4 lets
				// a fourth be added; with four, only the else branch runs, which can deselect but
				// never add.
				if (DataHolder.getInstance().getGalleryList().size() < 4) {
					// cotains has already removed a matching entry, so this branch only has to
					// hide the tick and clear the flag.
					if (cotains(model)) {
						select_Image.setVisibility(View.GONE);
						model.setFileSelected(false);
					} else {
						model.setFileSelected(true);
						select_Image.setVisibility(View.VISIBLE);
						DataHolder.getInstance().getGalleryList().add(model);
					}
				} else {
					if (cotains(model)) {
						select_Image.setVisibility(View.GONE);
						model.setFileSelected(false);
					} else {
						commonClass
								.showToast("You cannot select more than 4 files");
					}
				}
				if (adapter != null)
					adapter.notifyDataSetChanged();

			}
		});
		grid_view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning true consumes the long press, so it does not go on to fire the item
				// click that toggles selection.
				return true;
			}
		});
		new GetMediaTask().execute();
		return view;
	}

	// Removes the model from the selection if present; returns whether it was selected.
	private boolean cotains(GalleryModel model) {
		boolean isContain = false;
		int deletionPos = -1;
		for (int i = 0; i < DataHolder.getInstance().getGalleryList().size(); i++) {
			if (DataHolder.getInstance().getGalleryList().get(i).getId()
					.equals(model.getId())) {
				isContain = true;
				deletionPos = i;
				break;
			}

		}
		if (deletionPos != -1) {
			DataHolder.getInstance().getGalleryList().remove(deletionPos);
		}
		return isContain;
	}

	class GetMediaTask extends
			AsyncTask<Void, Void, ArrayList<GalleryModel>> {
		@Override
		protected ArrayList<GalleryModel> doInBackground(Void... params) {
			// Runs off the main thread, so the query, the file checks and the deletions in
			// getImageList do not block the UI.
			List<MediaTable> list = databaseManager.mediaList();
			ArrayList<GalleryModel> mFiles = getImageList(list);
			return mFiles;
		}

		@Override
		protected void onPostExecute(ArrayList<GalleryModel> result) {
			super.onPostExecute(result);
			// getActivity and getResources run after the background work; the catch keeps a
			// failure here, for instance once the fragment is detached, from crashing the app.
			try {
				if (result != null && result.size() > 0) {
					adapter = new GalleryAdapter(getActivity(), result, 0);
					grid_view.setAdapter(adapter);
				} else {
					tv_empty.setText(getResources().getString(
							R.string.not_data_found));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private ArrayList<GalleryModel> getImageList(List<MediaTable> list) {
		List<MediaTable> mediaList = new ArrayList<MediaTable>();
		ArrayList<GalleryModel> mFiles = new ArrayList<GalleryModel>();
		for (int i = 0; i < list.size(); i++) {
			File f = new File(list.get(i).getFilePath());
			if (f != null && f.exists()) {
				GalleryModel model = new GalleryModel();
				// The id is the row's position in the database list with an IMG prefix, so an
				// image such as IMG0 stays distinct from a video's VIDEO0 in the shared selection
				// that cotains matches by id.
				model.setId("IMG" + i);
				model.setMediaObject(list.get(i));
				mFiles.add(model);
			} else {
				// A row whose file is missing is left out of the grid and queued for deletion
				// after the loop.
				mediaList.add(list.get(i));
			}
		}
		// Drop database entries whose files no longer exist
		for (MediaTable mediaModel : mediaList) {
			databaseManager.deleteMediaByObject(mediaModel);
		}
		return mFiles;
	}
}
