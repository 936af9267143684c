/*
 * Drives the camera, recorder and police camera screens on Robolectric's camera, recorder,
 * metadata and location shadows, then follows what they hand back into the accident report and out
 * to StandInServer on port 8085. setUp shapes one device for every test: a single back camera, one
 * low-quality camcorder profile, the camera feature and a fixed location. The report tests share
 * one path: openAccidentReport signs a citizen in and waits for the sync, chooseMedia opens a
 * capture screen through the report's popup, and the capture's result is fed back before
 * submitAccident posts the form. waitFor is the single polling loop that lets background work and
 * main-looper callbacks finish between steps.
 */
package com.jalsatix.uptrafficpoliceapp.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.SyncingActivity;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenSecondController;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenTestSupport;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

/**
 * The cameras and the recorder on Robolectric's camera, media recorder and location shadows: what
 * they hand back to the report screens and the police gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCaptureTest {

	/**
	 * The location every capture should carry; the police camera test compares stored rows against
	 * these within 1e-9.
	 */
	private static final double LAT = 26.8467, LNG = 80.9462;

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Started before any screen is built, so the sync and the submit both find a server to
		// post to; tearDown stops it after each test.
		StandInServer.start(8085);
		// Spinners select as on a device (a selection is laid out, then reported with its row).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The device: one back camera that records at low quality, and a GPS fix in Lucknow.
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Only a back-facing camera is registered, at id 0, which is the camera the capture
		// screens get when they open one.
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		// The recorder needs a profile for camera 0 at QUALITY_LOW; without it the shadow has none
		// to return when recording starts.
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
				ShadowCamcorderProfile.createProfile(5, CamcorderProfile.QUALITY_LOW, 2, 2, 192000, 15, 176, 144, 3,
						12200, 8000, 1));
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		CitizenTestSupport.locateAt(LAT, LNG);
	}

	@After
	public void tearDown() {
		StandInServer.stop();
		// Cleared so the spinner setting does not carry into other test classes run in the same
		// JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Test
	public void photoForAReportComesBackStampedAndIsSentAsAnImage() throws Exception {
		CitizenSecondController screen = openAccidentReport();

		// The returned request keeps the intent the report started, so receiveResult below can
		// answer that exact request.
		ShadowActivity.IntentForResult request = chooseMedia(screen, R.id.item_picture);
		assertEquals(CustomCameraActivity.class.getName(), request.intent.getComponent().getClassName());
		final CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, request.intent)
				.setup().get();
		// The capture runs off the main thread, so the test polls until the camera screen finishes
		// rather than asserting straight after the click.
		camera.findViewById(R.id.btn_captureimage).performClick();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return camera.isFinishing();
			}
		});

		// The stamped copy (rotated and scaled to 1024 x 1024) is what comes back, not the raw capture.
		assertEquals(2, shadowOf(camera).getResultCode());
		File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("PATH"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), Constants.UPTrafficImages), photo.getParentFile());
		BufferedImage stamped = ImageIO.read(photo);
		assertEquals(1024, stamped.getWidth());
		assertEquals(1024, stamped.getHeight());

		// Handing the camera's own result intent back with code 2 is what a device does when the
		// capture screen finishes.
		shadowOf(screen).receiveResult(request.intent, 2, shadowOf(camera).getResultIntent());
		JSONObject sent = submitAccident(screen);

		assertEquals("i", sent.getString("MediaType"));
		// The MIME decoder accepts line breaks inside the encoded text, so the image decodes
		// however the screen wrapped it.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(
				Base64.getMimeDecoder().decode(sent.getJSONArray("Images").getString(0))));
		assertEquals(1024, image.getWidth());
	}

	@Test
	public void recordedVideoReachesTheReportAndIsSentAsAVideo() throws Exception {
		CitizenSecondController screen = openAccidentReport();

		ShadowActivity.IntentForResult request = chooseMedia(screen, R.id.item_video);
		assertEquals(VideoCapture.class.getName(), request.intent.getComponent().getClassName());
		final VideoCapture recorder = Robolectric.buildActivity(VideoCapture.class, request.intent).setup().get();
		// The first click starts recording; tv_recording becoming visible is the only sign here
		// that it has started and that the video path is set.
		recorder.findViewById(R.id.button_capture).performClick();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return recorder.findViewById(R.id.tv_recording).isShown();
			}
		});

		String path = DataHolder.getInstance().getVideoPath();
		assertNotNull(path);
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				Constants.UPTrafficImages + "/" + Constants.UPTrafficVideos), new File(path).getParentFile());
		// What the camera records into that file (the shadow recorder writes nothing), and its first frame.
		byte[] clip = "a five second clip".getBytes("UTF-8");
		Files.write(new File(path).toPath(), clip);
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "176");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "144");
		// The frame at 2,500,000 µs is half of the 5000 ms duration; the retriever shadow only
		// answers for this exact path and time.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
		ShadowMediaMetadataRetriever.addFrame(path, 2500000L, Bitmap.createBitmap(176, 144, Bitmap.Config.ARGB_8888));

		// The second click on the same button stops recording and finishes the screen with result
		// code 1.
		recorder.findViewById(R.id.button_capture).performClick();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return recorder.isFinishing();
			}
		});
		assertEquals(1, shadowOf(recorder).getResultCode());

		shadowOf(screen).receiveResult(request.intent, 1, shadowOf(recorder).getResultIntent());
		JSONObject sent = submitAccident(screen);

		assertEquals("v", sent.getString("MediaType"));
		// The sent payload is the file's bytes as written above, which shows the report sends the
		// recorded file itself and not a thumbnail.
		assertEquals("a five second clip",
				new String(Base64.getMimeDecoder().decode(sent.getJSONArray("Images").getString(0)), "UTF-8"));
	}

	@Test
	public void policeCameraStoresEachPhotoWithItsLocation() throws Exception {
		final PoliceCameraActivity camera = Robolectric.buildActivity(PoliceCameraActivity.class).setup().get();
		// createDatabase must run before mediaList is read, or the poll below would query a
		// database that does not exist yet.
		final DataBaseManager manager = new DataBaseManager(app);
		manager.createDatabase();

		camera.findViewById(R.id.btn_captureimage).performClick();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The row is written in the background, so the test waits for exactly one row
				// before reading it.
				return manager.mediaList().size() == 1;
			}
		});

		MediaTable row = manager.mediaList().get(0);
		assertFalse(row.getIsVideo());
		assertEquals(LAT, row.getLatitude(), 1e-9);
		assertEquals(LNG, row.getLongitude(), 1e-9);
		assertTrue(new File(row.getFilePath()).isFile());
		// The raw captures are dropped once stamped.
		assertFalse(new File(Environment.getExternalStorageDirectory(),
				Constants.UPTrafficImages + "/" + Constants.UPLatLongImages).exists());
	}

	@Test
	public void camerasAreFreedWhileTheScreenIsAwayAndComeBackOnce() throws Exception {
		ActivityController<VideoCapture> recorder = Robolectric.buildActivity(VideoCapture.class).setup();
		// mCamera is read by reflection to keep the exact object that pause should release.
		Camera held = ReflectionHelpers.getField(recorder.get(), "mCamera");
		recorder.pause();
		assertTrue(shadowOf(held).isReleased());
		recorder.resume();
		// The field is read again after resume because resume opens a new Camera rather than
		// reusing the released one.
		assertFalse(shadowOf((Camera) ReflectionHelpers.getField(recorder.get(), "mCamera")).isReleased());

		ActivityController<CustomCameraActivity> camera = Robolectric.buildActivity(CustomCameraActivity.class).setup();
		held = ReflectionHelpers.getField(camera.get(), "mCamera");
		camera.pause();
		assertTrue(shadowOf(held).isReleased());
		camera.resume();
		// A single child in the preview frame shows resume put the preview back once and did not
		// stack a second one.
		assertEquals(1, ((FrameLayout) camera.get().findViewById(R.id.camera_preview)).getChildCount());
		assertFalse(shadowOf((Camera) ReflectionHelpers.getField(camera.get(), "mCamera")).isReleased());
	}

	@Test
	public void aLandscapePhotoIsTurnedAndScaledToTheSquare() {
		Bitmap landscape = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		// Example: a 640 x 480 landscape bitmap comes out 1024 x 1024 from both camera screens.
		Bitmap square = Robolectric.buildActivity(CustomCameraActivity.class).setup().get().getResizedBitmap(landscape, 1024, 1024);
		assertEquals(1024, square.getWidth());
		assertEquals(1024, square.getHeight());
		square = Robolectric.buildActivity(PoliceCameraActivity.class).setup().get().getResizedBitmap(landscape, 1024, 1024);
		assertEquals(1024, square.getWidth());
		assertEquals(1024, square.getHeight());
	}

	/** A signed-in citizen with the masters synced, on the accident report. */
	private CitizenSecondController openAccidentReport() throws Exception {
		final UsersCredential user = new UsersCredential(app);
		UserRegistrationModel model = new UserRegistrationModel();
		model.setId(1);
		model.setFirstName("Rahul");
		model.setLastName("Verma");
		model.setDistrictId(1);
		model.setDistrictItemId(1);
		model.setRole("Citizen");
		user.setUserDetail(model);
		// Login and user details are stored before SyncingActivity starts, so the sync runs as
		// this citizen.
		user.setLogin(true);
		Robolectric.buildActivity(SyncingActivity.class).setup();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The report's spinners read the synced masters, so the screen is only built once
				// isSync turns true.
				return user.isSync();
			}
		});
		// Position 5 is what puts CitizenSecondController on the accident form.
		DataHolder.getInstance().setCitizenControlPos(5);
		return Robolectric.buildActivity(CitizenSecondController.class).setup().get();
	}

	private ShadowActivity.IntentForResult chooseMedia(Activity screen, int item) {
		// The popup is opened by clicking iv_middle, then its listener is called directly with the
		// chosen item, as a tap on that row would.
		screen.findViewById(R.id.iv_middle).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	/** Fills the accident report, submits it and returns what the server received. */
	private JSONObject submitAccident(Activity screen) throws Exception {
		// The media is encoded in the background, under a progress dialog, before it can be sent.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The progress dialog closing marks the end of media encoding; submitting earlier
				// would post the form without the media.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		((EditText) screen.findViewById(R.id.et_place)).setText("Hazratganj crossing");
		((EditText) screen.findViewById(R.id.et_nearest)).setText("GPO");
		((Spinner) screen.findViewById(R.id.spn_accident)).setSelection(1);
		((Spinner) screen.findViewById(R.id.spn_district)).setSelection(1);
		// The form fields and both spinners are filled first, so the submit click passes the
		// screen's checks and posts.
		screen.findViewById(R.id.btn_sumbit).performClick();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return StandInServer.lastBody("EmergencyHandling/Create") != null;
			}
		});
		// The body is parsed only after it has arrived; lastBody returns null until then.
		return new JSONObject(StandInServer.lastBody("EmergencyHandling/Create"));
	}

	/**
	 * Polls the condition for up to 20 seconds and fails the test with "timed out" once that
	 * passes.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Idling the main looper runs callbacks posted by background work, and the 20 ms sleep
			// gives those threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle runs anything posted together with the change that made the condition true,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
