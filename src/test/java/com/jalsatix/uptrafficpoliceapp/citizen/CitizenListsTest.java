/*
 * Checks the citizen list screens that open from dashboard tiles. Each test sets a tile code
 * through openDashTile and builds CitizenController. It then reads the adapter of the list or grid
 * the screen shows and, where a row is clickable, the Intent that the click starts. Screens filled
 * from a server reply are polled with waitFor until their adapter is set. The started activity is
 * then built from the captured Intent so that its own content can be checked, with openedPage
 * reading back the URL that WebsitesLink's WebView last loaded.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.CraneVendor;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The citizen lists, each opened from its dashboard tile: their rows, and where a row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class CitizenListsTest extends CitizenTestSupport {

	@Test
	public void helplineListsTheNumbers() {
		// Tile code 19 selects the helpline screen, whose rows are KeyValueModel entries with the
		// number held as the value.
		Activity screen = openDashTile(19);
		ListView list = view(screen, R.id.lv_helpline);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("1090", ((KeyValueModel) list.getAdapter().getItem(1)).getValue());
		// The action bar title is checked too, so the test confirms which screen opened and not
		// only how many rows it has.
		assertEquals(string(R.string.helpline), ((TextView) view(screen, R.id.actionbar_title)).getText().toString());
	}

	@Test
	public void faqListsTheQuestions() {
		// Tile code 20 is the FAQ screen; each row's key holds a question, and the first one must
		// match the ques_1 resource.
		Activity screen = openDashTile(20);
		ListView list = view(screen, R.id.lv_faq);
		assertEquals(20, list.getAdapter().getCount());
		assertEquals(string(R.string.ques_1), ((KeyValueModel) list.getAdapter().getItem(0)).getKey());
	}

	@Test
	public void helpListsTheCraneVendorsOfTheCitizensDistrict() throws Exception {
		// Tile code 9 opens the help screen, an expandable list with three groups.
		Activity help = openDashTile(9);
		ExpandableListView groups = view(help, R.id.expandableListView);
		assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
		// With every group collapsed, flat position 2 is the third group header; the click is
		// expected to start the next screen, which is read back just below.
		groups.performItemClick(null, 2, 2);
		Intent next = shadowOf(help).getNextStartedActivity();

		// The captured Intent is replayed into CitizenSecondController, so the new screen gets the
		// same extras a real start would give it.
		Activity screen = Robolectric.buildActivity(CitizenSecondController.class, next).setup().get();
		final ListView vendors = view(screen, R.id.listView);
		// The vendor list is filled after a reply that arrives on another thread, so the main
		// looper runs until an adapter exists before any rows are counted.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return vendors.getAdapter() != null;
			}
		});
		// Lucknow has two crane vendors in the stand-in's data
		assertEquals(2, vendors.getAdapter().getCount());
		// Checking the first vendor's name also pins the order of the rows, not only their number.
		assertEquals("Traffic Police Crane Unit, Hazratganj",
				((CraneVendor) vendors.getAdapter().getItem(0)).getOfficeName());
	}

	@Test
	public void socialPagesListTheDistrictPagesAndOpenThem() throws Exception {
		// Tile 22 is the Facebook page grid; it fills after a reply, so loadedGrid waits for its
		// adapter.
		Activity facebook = openDashTile(22);
		GridView pages = loadedGrid(facebook);
		// the directorate's page first, then one per district
		assertEquals(7, pages.getAdapter().getCount());
		assertEquals(string(R.string.traffic_directorate), ((District) pages.getAdapter().getItem(0)).getName());
		// Position 1 is the first district entry after the directorate's page, and it should open
		// WebsitesLink on the Lucknow page.
		pages.performItemClick(null, 1, 1);
		assertEquals("https://www.facebook.com/lucknowtrafficpolice", openedPage(facebook));

		// Tile 23 reuses the same grid id for Twitter handles, with the same seven entries and the
		// same district at position 1.
		Activity twitter = openDashTile(23);
		GridView handles = loadedGrid(twitter);
		assertEquals(7, handles.getAdapter().getCount());
		handles.performItemClick(null, 1, 1);
		assertEquals("https://twitter.com/lucknowtraffic", openedPage(twitter));
	}

	@Test
	public void websitesListTheSitesAndOpenThem() throws Exception {
		// Tile 21 lists thirteen sites; its adapter is read at once with no waitFor, so it must be
		// set during setup.
		Activity screen = openDashTile(21);
		GridView sites = view(screen, R.id.grid_helpline);
		assertEquals(13, sites.getAdapter().getCount());
		sites.performItemClick(null, 0, 0);
		assertEquals("https://uppolice.gov.in/", openedPage(screen));
	}

	@Test
	public void policeAppsOpenTheirStorePage() {
		Activity screen = openDashTile(25);
		GridView apps = view(screen, R.id.grid_helpline);
		assertEquals(6, apps.getAdapter().getCount());
		apps.performItemClick(null, 0, 0);
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals("market://details?id=com.pcsolutions.upplostreport", market.getDataString());

		// with no store app to open the link, the screen says so
		shadowOf(screen.getApplication()).checkActivities(true);
		apps.performItemClick(null, 1, 1);
		assertEquals(string(R.string.no_app_store), toastText());
	}

	@Test
	public void roadSignsListTheMandatoryAndCautionarySigns() {
		// Tile 26 shows two grids at once: twelve mandatory signs and five cautionary ones.
		Activity screen = openDashTile(26);
		assertEquals(12, ((GridView) view(screen, R.id.gridView)).getAdapter().getCount());
		assertEquals(5, ((GridView) view(screen, R.id.gridView_caution)).getAdapter().getCount());
	}

	/**
	 * Asserting on the grid before its reply lands would meet a null adapter, so this waits first.
	 */
	private static GridView loadedGrid(Activity screen) throws Exception {
		final GridView grid = view(screen, R.id.grid_helpline);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		return grid;
	}

	/** Starts the WebsitesLink the list screen asked for and gives the page its WebView loads. */
	private static String openedPage(Activity list) {
		// getNextStartedActivity removes the Intent from the queue, so each click's Intent can be
		// read only once, in order.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(WebsitesLink.class.getName(), next.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(WebsitesLink.class, next).setup().get();
		// The URL is read from the WebView shadow, which records what was asked to load without
		// fetching it.
		assertTrue(((TextView) view(page, R.id.actionbar_title)).getText().length() > 0);
		return shadowOf((WebView) view(page, R.id.webView)).getLastLoadedUrl();
	}
}
