// The start command: Robolectric stands in for the phone; this plays the host's part and reads the user's steps from a file.
package com.dorneza.hasib.photocompressorandresizer.run;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app as a phone does (the Application from the manifest, then its launcher activity, then each activity the
 * app starts) and runs the steps of -Dsteps=FILE, printing the screen after each: mvn -q test -Dtest=StartApp -Dsteps=FILE
 * [-Dmedia=FOLDER] [-Dshots=DIR]. Not a test: surefire's default includes don't match its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.Scanner.class)
public class StartApp {
  Application app;
  File media;
  /**
   * Screenshots go to target/shots unless -Dshots names another folder.
   */
  File shots = new File(System.getProperty("shots", "target/shots"));
  /**
   * The controllers of the app's open activities, bottom first; the last one is the top screen.
   */
  final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * Activities paused and stopped because another opened over them; settle restarts the top one
   * once it shows again.
   */
  final Set<Activity> stopped = new HashSet<>();
  final Map<Activity, Object[]> callers = new HashMap<>(); // activity started for a result -> {caller, its intent}
  /**
   * Threads alive before the app starts belong to the host, and busy() never waits for them.
   */
  final Set<Thread> hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
  Object[] outside; // the waiting request to another app or the system: {caller, intent}
  final Set<Object> seen = new HashSet<>(); // intent-sender requests already answered
  /**
   * How many toasts and notifications were already printed, so print shows only new ones.
   */
  int toasts, notes;
  Activity shown; // the activity whose screen was printed last
  /**
   * Synchronized because the crash printer adds entries from the app's own threads.
   */
  final List<String> crashes = Collections.synchronizedList(new ArrayList<>());
  /**
   * Volatile because the security manager sets it on whichever thread calls exit, and the main
   * thread reads it in settle.
   */
  volatile String ended; // how the app ended its own process, until the host has cleared its screens
  boolean dead; // the app's process ended and no screen of it opened since
  Intent sharing; // a share that several activities take, waiting for the user's choice
  List<ResolveInfo> choices;
  Thread.UncaughtExceptionHandler crashPrinter;

  @Test
  public void start() throws Exception {
    app = RuntimeEnvironment.getApplication();
    if (System.getProperty("media") != null) { // shared storage is the media folder
      MediaHost.serve(media = new File(System.getProperty("media")).getAbsoluteFile());
      // Shared-storage paths the app gets from Environment now point into the media folder.
      ShadowEnvironment.setExternalStorageDirectory(media.toPath());
      ShadowEnvironment.setExternalStoragePublicDirectory(media.toPath());
    }
    statFs(Environment.getDataDirectory(), app.getFilesDir()); // StatFs answers with the sizes of the disks the app's data
    statFs(Environment.getExternalStorageDirectory(), Environment.getExternalStorageDirectory()); // and shared storage lie on
    ResolveInfo camera = new ResolveInfo(); // the phone's camera app
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "com.android.camera";
    camera.activityInfo.name = "com.android.camera.Camera";
    // A camera of another package answers ACTION_IMAGE_CAPTURE, so the app finds a handler and
    // open() routes the request outside, where pick can answer it.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    // Sorting by descending initOrder gives the same creation order the platform uses.
    Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder); // the process creates the manifest's providers, highest initOrder first
    for (ProviderInfo p : providers) Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
    try { // the app ending its own process (System.exit) ends the run, not the JVM
      // Every permission check passes, and only exit is caught: ProcessExit unwinds the calling
      // thread and ended records the status.
      System.setSecurityManager(new SecurityManager() {
        @Override public void checkPermission(Permission p) {}
        @Override public void checkPermission(Permission p, Object context) {}
        @Override public void checkExit(int status) {
          ended = "exit " + status;
          throw new ProcessExit();
        }
      });
    } catch (UnsupportedOperationException e) {
      // Java versions that forbid installing a security manager throw
      // UnsupportedOperationException; the run goes on without catching exit.
      System.out.println("[host] this Java can't catch the app's System.exit: " + e);
    }
    try {
      play();
    } finally {
      // The security manager is removed so the JVM can exit normally after the run.
      System.setSecurityManager(null);
    }
  }

  /** Thrown where the app calls System.exit: its process ends there. */
  static class ProcessExit extends SecurityException {}

  void play() throws Exception {
    try { // the translator's outside services, at the address the app's setting names by default
      translatorserver.TranslatorServer.start(8765);
      // The server's dispatcher threads join hostThreads so busy() does not count them as the
      // app's work.
      for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("HTTP-Dispatcher")) hostThreads.add(t); // not the app's work
    } catch (java.io.IOException e) {
      System.out.println("[host] translator server not started: " + e);
    }
    System.out.println("== application " + app.getClass().getName() + (media == null ? "" : ", media from " + media));
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
    // The launch runs as a step, so it is settled and its screen printed like any other.
    run("launch", () -> app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    String steps = System.getProperty("steps");
    if (steps != null) {
      for (String raw : Files.readAllLines(new File(steps).toPath())) {
        String line = raw.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        // Once the process has ended and nothing reopened, later steps have no app to act on.
        if (dead) {
          System.out.println("[host] the run ends: the app's process ended");
          break;
        }
        String[] w = line.split("\\s+");
        run(line, () -> step(w, line));
      }
    }
    // Failures are collected while every step still runs, then reported together so the test
    // fails.
    if (!crashes.isEmpty()) throw new AssertionError("steps failed: " + crashes);
  }

  interface Step {
    void run() throws Exception;
  }

  void run(String line, Step s) {
    System.out.println("\n> " + line);
    try {
      try {
        s.run();
      } catch (Throwable e) {
        // After the app's exit call, a throw from the step is just the exit unwinding it and is
        // not a failure.
        if (ended == null) throw e; // else the app's System.exit unwound the step
      }
      settle();
    } catch (Throwable e) {
      // A failing step is recorded and printed with 8 frames per cause, and the run goes on to the
      // next line.
      crashes.add(line + ": " + e);
      System.out.println("[failed] " + e);
      for (Throwable c = e; c != null; c = c.getCause()) {
        if (c != e) System.out.println("  caused by " + c);
        Arrays.stream(c.getStackTrace()).limit(8).forEach(t -> System.out.println("    at " + t));
      }
    }
    // The screen is printed even after a failure, so the log shows where the app stands.
    print();
  }

  void step(String[] w, String line) throws Exception {
    // rest keeps the line from the second word on with its spacing, so "tap Save all" gives "Save
    // all".
    String rest = w.length > 1 ? line.substring(line.indexOf(w[1], w[0].length())) : "";
    switch (w[0]) {
      case "tap" -> {
        // A trailing number picks the n-th match: "tap btn_ok 1" taps the second btn_ok, while
        // "tap Save all" has no index.
        boolean nth = w.length > 2 && w[w.length - 1].matches("\\d+");
        tap(find(nth ? rest.substring(0, rest.lastIndexOf(' ')).trim() : rest, nth ? Integer.parseInt(w[w.length - 1]) : 0, false));
      }
      case "type" -> {
        // With four or more words and a number in third place, the number is the index: "type name
        // 1 hello world" types "hello world" into the second name field; a line with no text
        // clears the field.
        boolean nth = w.length > 3 && w[2].matches("\\d+");
        View v = find(w[1], nth ? Integer.parseInt(w[2]) : 0, false);
        v.requestFocus();
        String[] words = line.split("\\s+", nth ? 4 : 3);
        ((EditText) v).setText(words.length > (nth ? 3 : 2) ? words[nth ? 3 : 2] : "");
        ((EditText) v).setSelection(((EditText) v).length()); // the cursor stays after what was typed
      }
      case "select" -> ((Spinner) target(w)).setSelection(Integer.parseInt(w[w.length - 1]));
      case "slide" -> slide(target(w), Float.parseFloat(w[w.length - 1]));
      case "scroll" -> {
        View list = target(w);
        // List views move by setSelection, and any other list (such as a RecyclerView) through its
        // scrollToPosition method, found by reflection.
        if (list instanceof AbsListView l) l.setSelection(Integer.parseInt(w[w.length - 1]));
        else list.getClass().getMethod("scrollToPosition", int.class).invoke(list, Integer.parseInt(w[w.length - 1]));
      }
      case "menu" -> menu(w[1]);
      case "dialog" -> tap(find(rest, 0, true));
      case "back" -> back();
      // A bare "wait" lets up to 10000 ms of scheduled main-looper time pass.
      case "wait" -> waitQuiet(w.length > 1 ? Long.parseLong(w[1]) : 10_000);
      case "pick" -> pick(Arrays.copyOfRange(w, 1, w.length));
      case "allow", "deny" -> answer(w[0].equals("allow"));
      case "start" -> {
        // A class name starting with "." is taken as relative to the app's package.
        Intent i = new Intent().setClassName(app, w[1].startsWith(".") ? app.getPackageName() + w[1] : w[1]);
        for (int k = 2; k < w.length; k++) extra(i, w[k]);
        app.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
      case "share" -> share(w[1], Arrays.copyOfRange(w, 2, w.length));
      case "choose" -> {
        if (choices == null) throw new IllegalStateException("no share waits for a choice");
        ActivityInfo a = choices.get(Integer.parseInt(w[1])).activityInfo;
        choices = null;
        // The chosen activity receives the pending share intent unchanged except for its
        // component.
        app.startActivity(sharing.setClassName(a.packageName, a.name));
      }
      case "say" -> {
        // Only a waiting speech-recognizer request can take spoken words.
        if (outside == null || !RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(((Intent) outside[1]).getAction())) {
          throw new IllegalStateException("no speech recognizer is listening");
        }
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(rest)));
        // The words come back as the single recognised result, and the request stops waiting.
        shadowOf((Activity) outside[0]).receiveResult((Intent) outside[1], Activity.RESULT_OK, data);
        outside = null;
      }
      case "notification" -> notifications().get(Integer.parseInt(w[1])).contentIntent.send();
      case "push" -> { // the user opens a push notification, with a launch URL or none
        // The call returns false when the app set no handler for opened notifications.
        if (!com.onesignal.OneSignal.notificationOpened(new com.onesignal.OSNotification("Push", "", w.length > 1 ? w[1] : null))) {
          throw new IllegalStateException("the app set no push handler");
        }
      }
      case "broadcast" -> broadcast(w[1]);
      case "shot" -> shot(new File(shots, w[1]));
      case "keyboard" -> keyboard(find(w[1], 0, false));
      case "key" -> {
        for (int k = 1; k < w.length; k++) {
          // Numeric words are used as key codes, anything else as the code point of its first
          // character: "key a -5" sends 97, then -5.
          int code = w[k].matches("-?\\d+") ? Integer.parseInt(w[k]) : w[k].codePointAt(0);
          keys.onKey(code, new int[] {code});
        }
      }
      default -> throw new IllegalArgumentException("unknown step: " + line);
    }
  }

  /** VIEW [N] VALUE: the view named by the second word, or the N-th of several when a number stands before the value. */
  View target(String[] w) {
    // With more than three words the third is the index: "slide quality 1 40" moves the second
    // "quality" view to 40.
    return find(w[1], w.length > 3 ? Integer.parseInt(w[2]) : 0, false);
  }

  /** Moves a seek bar or a Material slider to the value as a drag does: start tracking, change from the user, stop. */
  static void slide(View v, float value) {
    if (v instanceof SeekBar s) {
      // The listener sees what a drag produces: start tracking, a change marked as from the user
      // (the value rounded to an int, not animated), then stop tracking.
      ReflectionHelpers.callInstanceMethod(SeekBar.class, s, "onStartTrackingTouch");
      ReflectionHelpers.callInstanceMethod(ProgressBar.class, s, "setProgressInternal", ClassParameter.from(int.class, Math.round(value)),
          ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
      ReflectionHelpers.callInstanceMethod(SeekBar.class, s, "onStopTrackingTouch");
      return;
    }
    Class<?> base = v.getClass();
    while (!base.getSimpleName().equals("BaseSlider")) base = base.getSuperclass();
    ReflectionHelpers.callInstanceMethod(base, v, "onStartTrackingTouch");
    // Thumb 0 is moved to the value; a slider with more thumbs keeps the others where they were.
    ReflectionHelpers.callInstanceMethod(base, v, "snapThumbToValue", ClassParameter.from(int.class, 0), ClassParameter.from(float.class, value));
    ReflectionHelpers.callInstanceMethod(base, v, "onStopTrackingTouch");
  }

  /** StatFs of path answers with the block counts of the file system that disk lies on. */
  static void statFs(File path, File disk) {
    int block = ShadowStatFs.BLOCK_SIZE;
    // Byte counts are divided by the block size, so any remainder smaller than a block is dropped.
    ShadowStatFs.registerStats(path, (int) (disk.getTotalSpace() / block), (int) (disk.getFreeSpace() / block), (int) (disk.getUsableSpace() / block));
  }

  /** The phone's media scanner: indexes each file in the media store, then calls back from its own thread with the file's Uri. */
  @Implements(MediaScannerConnection.class)
  public static class Scanner {
    @Implementation
    protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
        MediaScannerConnection.OnScanCompletedListener callback) {
      // The callback comes from its own thread, as on a phone, and busy() counts that thread until
      // the scan finishes.
      new Thread(() -> {
        for (String path : paths) {
          // Outside the served folder, or for a missing file, the callback gets a null URI.
          Uri uri = MediaHost.root != null && new File(path).isFile() ? MediaHost.uriFor(new File(path)) : null;
          if (callback != null) callback.onScanCompleted(path, uri);
        }
      }, "MediaScanner").start();
    }
  }

  /**
   * Set by the keyboard step and used by every key step after it.
   */
  android.inputmethodservice.KeyboardView.OnKeyboardActionListener keys;

  /** The user picks the app's keyboard for a text field: the phone creates the input method and binds it. */
  void keyboard(View field) throws Exception {
    // The first input method service in the app's own package is used; get(0) throws when the app
    // declares none.
    android.content.pm.ResolveInfo ime = app.getPackageManager()
        .queryIntentServices(new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0).get(0);
    Class<? extends android.app.Service> cls =
        Class.forName(ime.serviceInfo.name).asSubclass(android.app.Service.class);
    android.inputmethodservice.InputMethodService service =
        (android.inputmethodservice.InputMethodService) org.robolectric.Robolectric.buildService(cls).create().get();
    View input = service.onCreateInputView();
    field.requestFocus();
    // The service's private input connection is pointed at the field, so keys typed on the
    // service's view edit that field.
    org.robolectric.util.ReflectionHelpers.setField(service, "mStartedInputConnection",
        field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()));
    keys = org.robolectric.util.ReflectionHelpers.callInstanceMethod(input, "getOnKeyboardActionListener");
    System.out.println("[host] keyboard " + cls.getName() + " bound to " + name(field.getId()));
  }

  // ---- the activity stack, as the phone keeps it ----

  Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  /** Lets the main looper and the app's background work run (no clock advance), and follows starts and finishes. */
  void settle() throws Exception {
    // Each round lets work run, then applies starts and finishes; rounds repeat, up to 100, until
    // one changes nothing.
    for (int round = 0; round < 100; round++) {
      watchCrashes();
      shadowMainLooper().idle();
      quietBackground(500);
      shadowMainLooper().idle();
      // Process.killProcess on the app's own pid ends the process the same way exit does.
      if (ended == null && ShadowProcess.wasKilled(Process.myPid())) ended = "Process.killProcess";
      if (ended != null) { // the process is gone with its screens; only what it started in another process opens
        System.out.println("[system] the app ended its process (" + ended + ")");
        ended = null;
        ShadowProcess.clearKilledProcesses();
        stack.clear();
        stopped.clear();
        callers.clear();
        outside = null;
        // dead stays set until open() shows a screen again.
        dead = true;
      }
      boolean changed = false;
      ShadowActivity.IntentForResult r;
      // Every start is taken from the for-result queue, where plain starts carry requestCode -1,
      // and the matching plain entry is dropped so both queues stay in step.
      while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) {
        shadowOf(app).getNextStartedActivity();
        open(r.intent, r.requestCode);
        changed = true;
      }
      // A copy is iterated because finished controllers are removed from stack inside the loop.
      for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
        if (!c.get().isFinishing()) continue;
        stack.remove(c);
        // An activity already stopped under another is not paused again; one still running is
        // paused and stopped before it is destroyed.
        if (!stopped.remove(c.get())) c.pause().stop();
        c.destroy();
        Object[] caller = callers.remove(c.get());
        // The result goes back only while the caller is still open.
        if (caller != null && stack.contains(controllerOf((Activity) caller[0]))) {
          ShadowActivity s = shadowOf(c.get());
          shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], s.getResultCode(), s.getResultIntent());
        }
        changed = true;
      }
      Activity top = top();
      if (top != null && stopped.remove(top)) {
        // A stopped activity that is on top again is restarted and resumed, as when the user comes
        // back to it.
        controllerOf(top).restart().resume().topActivityResumed(true);
        changed = true;
      }
      if (!changed) return;
    }
  }

  ActivityController<? extends Activity> controllerOf(Activity a) {
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
    return null;
  }

  /** Starts an activity of the app as the phone would; a request no activity of the app answers goes to another app. */
  @SuppressWarnings("unchecked")
  void open(Intent i, int requestCode) throws Exception {
    Activity caller = top();
    Class<?> cls = null;
    if (i.getComponent() != null) {
      try {
        // A component class that does not load is treated as another app's.
        cls = Class.forName(i.getComponent().getClassName());
      } catch (ClassNotFoundException e) {
        cls = null;
      }
    } else {
      ResolveInfo ri = app.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
      // An implicit intent opens an activity only when the resolved match belongs to the app's own
      // package.
      if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName.equals(app.getPackageName())) {
        cls = Class.forName(ri.activityInfo.name);
      }
    }
    // Anything that is not an app activity is held in outside until a pick, allow or deny step
    // answers it.
    if (cls == null || !Activity.class.isAssignableFrom(cls)) {
      outside = new Object[] {caller, i};
      if (PERMISSIONS.equals(i.getAction())) {
        String[] names = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        boolean all = true;
        for (String n : names) all &= app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED;
        // When every permission is already granted, the request is answered at once with no
        // prompt.
        if (all) answer(true); // the phone asks only for what isn't granted yet
        else System.out.println("[system] asks for permissions " + Arrays.toString(names) + " (allow / deny)");
      } else System.out.println("[outside] the app asks another app or the system: " + describe(i) + " (answer: pick FILE... / allow / deny)");
      return;
    }
    if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      // The finished activities are removed from stack by settle's finish pass.
      for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) c.get().finish();
    }
    if (caller != null && caller != shown) print(); // the screen the app passes through on its way
    System.out.println("[opens] " + cls.getName());
    dead = false;
    // The caller is paused and stopped only once, and not at all while it is finishing.
    if (caller != null && !stopped.contains(caller) && !caller.isFinishing()) {
      controllerOf(caller).pause().stop();
      stopped.add(caller);
    }
    ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, i);
    stack.add(c);
    // Only a for-result start (requestCode >= 0) records its caller, which settle uses to return
    // the result.
    if (requestCode >= 0 && caller != null) callers.put(c.get(), new Object[] {caller, i});
    // setup runs create, start, resume and makes the window visible.
    c.setup();
  }

  static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

  /** Answers the waiting request of the system (a permission dialog, a consent screen) or another app (yes: RESULT_OK). */
  void answer(boolean yes) {
    if (outside == null) throw new IllegalStateException("nothing asks for an answer");
    Activity caller = (Activity) outside[0];
    Intent req = (Intent) outside[1];
    outside = null;
    if (PERMISSIONS.equals(req.getAction())) {
      String[] names = req.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
      int[] results = new int[names.length];
      Arrays.fill(results, yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
      // All requested permissions are granted or denied together, and Robolectric's permission
      // state changes with them.
      if (yes) shadowOf(app).grantPermissions(names);
      else shadowOf(app).denyPermissions(names);
      Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
          .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
      shadowOf(caller).receiveResult(req, Activity.RESULT_OK, data);
      return;
    }
    // A consent PendingIntent the caller launched and that is not yet answered takes the answer
    // through onActivityResult with its own request code; seen keeps one request from being
    // answered twice.
    ShadowActivity.IntentSenderRequest q = shadowOf(caller).getLastIntentSenderRequest();
    if (q != null && seen.add(q)) shadowOf(caller).callOnActivityResult(q.requestCode, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    else shadowOf(caller).receiveResult(req, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
  }

  // ---- the user's steps ----

  void back() {
    // dialogs() lists the last shown first, so Back goes to the top dialog only.
    for (Dialog d : dialogs()) {
      d.onBackPressed();
      return;
    }
    PopupWindow p = popup();
    if (p != null) {
      p.dismiss();
      return;
    }
    Activity top = top();
    top.onBackPressed();
    if (shadowOf(top).isTaskMovedToBack()) System.out.println("[system] the app moved to the background");
  }

  /** A finger's tap: it lands on the view or its nearest parent that takes clicks (a list's row), pressed while it clicks. */
  void tap(View v) {
    View c = v;
    while (!c.isClickable() && !(c.getParent() instanceof AdapterView<?>) && c.getParent() instanceof View p) c = p;
    if (c.getParent() instanceof AdapterView<?> list) {
      int pos = list.getPositionForView(c);
      // A tap on a list row reaches the list as an item click at that row's position.
      list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
      return;
    }
    // With no clickable view found on the way up, the tap goes to the view first named.
    View t = c.isClickable() ? c : v;
    // A disabled view ignores real touches, so the step fails and does not click it.
    if (!t.isEnabled()) throw new IllegalStateException("the view is disabled and takes no tap");
    t.setPressed(true);
    t.performClick();
    t.setPressed(false);
  }

  /** Every uncaught exception of the app's threads is printed, then goes to the handler the app installed. */
  void watchCrashes() {
    Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
    // The printer is installed again only when the app has replaced it since the last round.
    if (h != null && h == crashPrinter) return;
    crashPrinter = (t, e) -> {
      if (!(e instanceof ProcessExit)) {
        crashes.add("thread " + t.getName() + ": " + e);
        System.out.println("[crash] thread " + t.getName() + ": " + e);
        Arrays.stream(e.getStackTrace()).limit(8).forEach(f -> System.out.println("    at " + f));
        for (Throwable c = e.getCause(); c != null; c = c.getCause()) System.out.println("  caused by " + c);
      }
      try {
        // The app's own handler still runs, and an exit it calls is already recorded in ended.
        if (h != null) h.uncaughtException(t, e);
      } catch (ProcessExit x) { // the handler ended the process
      }
    };
    Thread.setDefaultUncaughtExceptionHandler(crashPrinter);
  }

  void menu(String name) {
    PopupWindow p = popup();
    if (p != null) {
      // A showing popup menu is searched first, matching its items by their id names.
      AdapterView<?> list = first(p.getContentView(), AdapterView.class);
      ListAdapter a = (ListAdapter) list.getAdapter();
      for (int k = 0; k < a.getCount(); k++) {
        if (a.getItem(k) instanceof MenuItem m && named(m.getItemId(), name)) {
          list.performItemClick(null, k, a.getItemId(k));
          return;
        }
      }
    }
    // "android:" names resolve to framework ids, any other name to the app's.
    int id = app.getResources().getIdentifier(name.replace("android:", ""), "id", name.startsWith("android:") ? "android" : app.getPackageName());
    // Hidden views are searched too, so an item in a closed drawer can still be chosen.
    for (View v : views(top().getWindow().getDecorView(), new ArrayList<>(), true)) { // a closed drawer's menu too
      Menu m = menuOf(v);
      if (m != null && m.findItem(id) != null) {
        m.performIdentifierAction(id, 0);
        return;
      }
    }
    // The last fallback is the activity's options menu.
    if (!shadowOf(top()).clickMenuItem(id)) throw new IllegalArgumentException("no menu item " + name);
  }

  /** The menu of a navigation view or toolbar on the screen (a drawer's items, a toolbar's actions). */
  static Menu menuOf(View v) {
    try {
      Object m = v.getClass().getMethod("getMenu").invoke(v);
      return m instanceof Menu menu ? menu : null;
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  void pick(String[] names) throws Exception {
    if (outside == null) throw new IllegalStateException("no picker, camera or folder request is waiting");
    Activity caller = (Activity) outside[0];
    Intent req = (Intent) outside[1];
    outside = null;
    // A pick with no names cancels the request.
    if (names.length == 0) {
      shadowOf(caller).receiveResult(req, Activity.RESULT_CANCELED, null);
      return;
    }
    List<File> files = new ArrayList<>();
    for (String n : names) files.add(file(n));
    Intent data = new Intent();
    String action = String.valueOf(req.getAction());
    Uri output = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
    if (action.equals(Intent.ACTION_OPEN_DOCUMENT_TREE)) {
      // A folder request is answered with a DocumentHost tree URI for the first name.
      data.setData(DocumentHost.treeUri(files.get(0)));
    } else if (output != null) { // a camera writes its picture or video where it was told to
      // A capture request is answered by copying the file's bytes to the URI the app passed in
      // EXTRA_OUTPUT.
      try (InputStream in = new java.io.FileInputStream(files.get(0)); OutputStream out = app.getContentResolver().openOutputStream(output)) {
        in.transferTo(out);
      }
      data.setData(output);
    } else {
      ClipData clip = null;
      for (File f : files) {
        // Store URIs are used when a media folder is served, file URIs otherwise.
        Uri u = media != null ? MediaHost.uriFor(f) : Uri.fromFile(f);
        if (clip == null) clip = ClipData.newRawUri("", u);
        else clip.addItem(new ClipData.Item(u));
      }
      data.setData(clip.getItemAt(0).getUri());
      // Clip data is added only for several files or a multiple-selection request; the first URI
      // is always set as the data.
      if (files.size() > 1 || req.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) data.setClipData(clip);
      data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    shadowOf(caller).receiveResult(req, Activity.RESULT_OK, data);
  }

  File file(String n) {
    File f = new File(n);
    // A relative name means a file in the media folder when it exists there, otherwise one
    // relative to the working directory.
    if (!f.isAbsolute() && media != null && new File(media, n).exists()) f = new File(media, n);
    return f.getAbsoluteFile();
  }

  void share(String mime, String[] names) {
    ArrayList<Uri> uris = new ArrayList<>();
    for (String n : names) uris.add(media != null ? MediaHost.uriFor(file(n)) : Uri.fromFile(file(n)));
    // One file goes as ACTION_SEND with a single stream, several as ACTION_SEND_MULTIPLE with a
    // list.
    Intent i = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType(mime);
    if (uris.size() == 1) i.putExtra(Intent.EXTRA_STREAM, uris.get(0));
    else i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    List<ResolveInfo> matches = app.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
    // With fewer than two matching activities the share starts at once, and settle opens it or
    // holds it outside.
    if (matches.size() < 2) {
      app.startActivity(i);
      return;
    }
    sharing = i;
    choices = matches;
    System.out.println("[system] share with (choose N):");
    for (int k = 0; k < matches.size(); k++) System.out.println("  " + k + " " + matches.get(k).activityInfo.name);
  }

  void broadcast(String action) throws Exception {
    if (action.equals("alarm")) {
      ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
      ShadowAlarmManager.ScheduledAlarm a = am.peekNextScheduledAlarm();
      if (a == null) throw new IllegalStateException("no alarm is set");
      am.fireAlarm(a);
      return;
    }
    // A name without a dot gets the standard action prefix: "BOOT_COMPLETED" becomes
    // "android.intent.action.BOOT_COMPLETED".
    app.sendBroadcast(new Intent(action.contains(".") ? action : "android.intent.action." + action));
  }

  static void extra(Intent i, String kv) {
    String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
    // Values are typed by their form: "n=5" gives an int, "n=5L" a long, "n=1b" a byte, "true" or
    // "false" a boolean; anything else, including numbers of ten or more plain digits, stays a
    // string.
    if (v.matches("-?\\d{1,9}")) i.putExtra(k, Integer.parseInt(v));
    else if (v.matches("-?\\d+L")) i.putExtra(k, Long.parseLong(v.substring(0, v.length() - 1)));
    else if (v.matches("-?\\d+b")) i.putExtra(k, Byte.parseByte(v.substring(0, v.length() - 1)));
    else if (v.equals("true") || v.equals("false")) i.putExtra(k, Boolean.parseBoolean(v));
    else i.putExtra(k, v);
  }

  // ---- waiting for the app ----

  /** True while a thread the app started is running (or a coroutine delay is pending). */
  boolean busy() {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t == Thread.currentThread() || hostThreads.contains(t)) continue;
      if (t.getName().startsWith("kotlinx.coroutines.DefaultExecutor")) return true;
      // Only runnable threads with Java frames count as busy; waiting or blocked threads are idle.
      if (t.getState() == Thread.State.RUNNABLE && t.getStackTrace().length > 0) return true; // (native threads, e.g. the renderer, have no Java frames)
    }
    return false;
  }

  void quietBackground(int maxTicks) throws InterruptedException {
    // The background counts as quiet after three idle ticks in a row, 10 ms apart, with a limit of
    // maxTicks (500 is about 5 s).
    for (int tick = 0, quiet = 0; tick < maxTicks && quiet < 3; tick++) {
      quiet = busy() ? 0 : quiet + 1;
      Thread.sleep(10);
      // Idling the main looper on each tick runs callbacks that background work posted.
      shadowMainLooper().idle();
    }
  }

  /** Runs the app until nothing is left to do: background work done, and the main looper's clock advanced (at most ms). */
  void waitQuiet(long ms) throws Exception {
    long advanced = 0;
    while (true) {
      settle();
      Duration next = shadowMainLooper().getNextScheduledTaskTime();
      // A zero time means nothing more is scheduled on the main looper.
      if (next.isZero() || advanced >= ms) return;
      // The clock moves to the next task, by at least 1 ms and never past the budget: now 1000,
      // next task at 1300 and 10000 ms left gives a step of 300.
      long step = Math.min(Math.max(next.toMillis() - SystemClock.uptimeMillis(), 1), ms - advanced);
      shadowMainLooper().idleFor(Duration.ofMillis(step));
      advanced += step;
    }
  }

  // ---- what the screen shows ----

  /** The showing dialogs of the top activity (or of no activity), the last shown first. */
  List<Dialog> dialogs() {
    List<Dialog> out = new ArrayList<>();
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      Context c = d.getContext();
      while (!(c instanceof Activity) && c instanceof ContextWrapper w && w.getBaseContext() != null) c = w.getBaseContext();
      // Dialogs of other activities are left out; adding at the front puts the last shown first,
      // and a dialog is listed only once.
      if (d.isShowing() && !out.contains(d) && (!(c instanceof Activity) || c == top())) out.add(0, d);
    }
    return out;
  }

  PopupWindow popup() {
    PopupWindow p = shadowOf(app).getLatestPopupWindow();
    return p != null && p.isShowing() ? p : null;
  }

  void print() {
    // shown records this screen, so open() can tell when a passing screen has not been printed
    // yet.
    Activity top = shown = top();
    System.out.println("[screen] " + (top == null ? "(no activity: the app is closed)" : top.getClass().getName()));
    if (top != null) dump(top.getWindow().getDecorView(), "  ");
    List<Dialog> ds = dialogs();
    // Dialogs are printed oldest first, so the last printed is on top.
    for (int k = ds.size() - 1; k >= 0; k--) {
      System.out.println("[dialog] " + ds.get(k).getClass().getSimpleName());
      dump(ds.get(k).getWindow().getDecorView(), "  ");
    }
    PopupWindow p = popup();
    if (p != null) {
      System.out.println("[popup]");
      AdapterView<?> list = first(p.getContentView(), AdapterView.class);
      if (list != null) {
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
          Object o = list.getAdapter().getItem(k);
          if (o instanceof MenuItem m) System.out.println("  item " + name(m.getItemId()) + " \"" + m.getTitle() + "\"");
        }
      } else dump(p.getContentView(), "  ");
    }
    List<android.widget.Toast> ts = shadowOf(app).getShownToasts();
    if (ts.size() > toasts) {
      String t = ShadowToast.getTextOfLatestToast();
      View own = ts.get(ts.size() - 1).getView(); // a toast with its own view shows the text of its TextView
      // When the toast has no text of its own, the first TextView in its custom view supplies it.
      System.out.println("[toast] \"" + (t == null && own != null ? text(first(own, TextView.class)) : t) + "\"");
    }
    toasts = ts.size();
    List<Notification> ns = notifications();
    for (int k = notes; k < ns.size(); k++) {
      System.out.println("[notification] \"" + ns.get(k).extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + ns.get(k).extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
    }
    notes = ns.size();
  }

  List<Notification> notifications() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  /**
   * Ids of framework containers that say nothing about the screen; such views are printed only
   * when they show text.
   */
  static final Set<String> DECOR = Set.of("decor_content_parent", "action_bar_root", "content", "action_bar_container", "action_bar",
      "action_context_bar", "action_mode_bar_stub", "statusBarBackground", "navigationBarBackground", "parentPanel", "topPanel",
      "contentPanel", "scrollView", "buttonPanel", "customPanel", "custom", "title_template", "textSpacerNoButtons", "spacer");

  void dump(View v, String indent) {
    // A hidden view and everything under it are left out.
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() == View.NO_ID ? null : name(v.getId());
    String text = text(v);
    // A content description is shown only for clickable views with no text, such as icon buttons.
    CharSequence desc = text == null && v.isClickable() ? v.getContentDescription() : null;
    boolean show = text != null || desc != null || (id != null && !DECOR.contains(id.replace("android:", "")))
        || v instanceof AbsSeekBar || v instanceof Spinner;
    if (show) {
      StringBuilder b = new StringBuilder(indent).append(v.getClass().getSimpleName());
      if (id != null) b.append(' ').append(id);
      if (v instanceof CompoundButton c) b.append(c.isChecked() ? " [x]" : " [ ]");
      if (v instanceof AbsSeekBar s) b.append(" = ").append(s.getProgress());
      if (!v.isEnabled()) b.append(" (disabled)");
      if (text != null) b.append(" \"").append(text).append('"');
      if (desc != null) b.append(" (described) \"").append(desc).append('"');
      System.out.println(b);
    }
    // Children of a view that is not printed keep the parent's indent.
    if (v instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) dump(g.getChildAt(k), show ? indent + "  " : indent);
  }

  static String text(View v) {
    if (!(v instanceof TextView t)) return null;
    CharSequence s = t.getText();
    // An empty edit field shows its hint, marked so it is not taken for typed text.
    if ((s == null || s.length() == 0) && v instanceof EditText) s = t.getHint() == null ? null : "(hint) " + t.getHint();
    if (s == null || s.length() == 0) return null;
    String x = s.toString().replace('\n', ' ');
    // Text is cut at 160 characters: the first 157 plus "...".
    return x.length() > 160 ? x.substring(0, 157) + "..." : x;
  }

  String name(int id) {
    try {
      String pkg = app.getResources().getResourcePackageName(id);
      String n = app.getResources().getResourceEntryName(id);
      return pkg.equals("android") ? "android:" + n : n;
    } catch (RuntimeException e) {
      // An id with no resource name (made in code) prints as hex.
      return "#" + Integer.toHexString(id);
    }
  }

  boolean named(int id, String what) {
    return name(id).equals(what) || name(id).equals("android:" + what);
  }

  /** The n-th visible view named by id (or, failing that, showing the text), looking first at dialogs and popups. */
  View find(String what, int n, boolean dialogsOnly) {
    List<View> roots = new ArrayList<>();
    for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
    if (popup() != null) roots.add(popup().getContentView());
    // Roots are searched dialogs first, then the popup, then the activity, so the topmost layer
    // wins.
    if (!dialogsOnly && top() != null) roots.add(top().getWindow().getDecorView());
    List<View> byText = new ArrayList<>();
    for (View root : roots) {
      List<View> byId = new ArrayList<>();
      for (View v : views(root, new ArrayList<>())) {
        if (v.getId() != View.NO_ID && named(v.getId(), what)) byId.add(v);
        else if (what.equalsIgnoreCase(text(v)) || what.equalsIgnoreCase(String.valueOf(v.getContentDescription()))
            || v.getClass().getSimpleName().equals(what)) byText.add(v); // a view made in code, by its class and N
      }
      // An id match in the earliest root wins; matches by text, description or class name count
      // only when no root has an id match.
      if (byId.size() > n) return byId.get(n);
    }
    if (byText.size() > n) return byText.get(n);
    throw new IllegalArgumentException("no visible view " + what + (n > 0 ? " #" + n : ""));
  }

  static List<View> views(View v, List<View> out) {
    return views(v, out, false);
  }

  static List<View> views(View v, List<View> out, boolean hidden) {
    // With hidden set, invisible and gone views are included too.
    if (v.getVisibility() != View.VISIBLE && !hidden) return out;
    out.add(v);
    if (v instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) views(g.getChildAt(k), out, hidden);
    return out;
  }

  static <T> T first(View v, Class<T> type) {
    for (View x : views(v, new ArrayList<>())) if (type.isInstance(x)) return type.cast(x);
    return null;
  }

  static String describe(Intent i) {
    StringBuilder b = new StringBuilder(String.valueOf(i.getAction()));
    if (i.getType() != null) b.append(" type=").append(i.getType());
    if (i.getData() != null) b.append(" data=").append(i.getData());
    if (i.getComponent() != null) b.append(" component=").append(i.getComponent().getClassName());
    if (i.getExtras() != null) for (String k : i.getExtras().keySet()) b.append(' ').append(k).append('=').append(i.getExtras().get(k));
    return b.toString();
  }

  /** Draws the activity's window, then each showing dialog centred over a dimmed screen, into a PNG. */
  void shot(File f) throws Exception {
    View d = top().getWindow().getDecorView();
    // The bitmap is at least 1x1 because a window not laid out yet has size 0, which createBitmap
    // refuses.
    Bitmap b = Bitmap.createBitmap(Math.max(d.getWidth(), 1), Math.max(d.getHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    d.draw(c);
    List<Dialog> ds = dialogs();
    for (int k = ds.size() - 1; k >= 0; k--) {
      View w = ds.get(k).getWindow().getDecorView();
      // Each dialog layer dims what lies beneath it with half-transparent black.
      c.drawColor(Color.argb(128, 0, 0, 0));
      c.save();
      // The dialog is centred on the screen, with its translation undone after drawing.
      c.translate((b.getWidth() - w.getWidth()) / 2f, (b.getHeight() - w.getHeight()) / 2f);
      w.draw(c);
      c.restore();
    }
    f.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[shot] " + f.getAbsolutePath() + " (" + b.getWidth() + "x" + b.getHeight() + ")");
  }
}
