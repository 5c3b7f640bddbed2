package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.zendanor.video.privacy.TermsVersionRecorder;
import com.zendanor.video.privacy.TosPresenterImpl;
import com.zendanor.video.remote.RemoteControlService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import standin.platform.PlatformServer;

/**
 * The start: the host's part and no more. It starts the platform stand-in, opens the plug-in for
 * one of the host's devices (its host id, default hw-dev-0001) through the host stand-in, as the
 * host does, runs the main looper a while, prints what the screen shows and saves its picture to
 * target/screen.png. Android is Robolectric's; the plug-in's application installs the device SDK,
 * whose cameras are the stand-ins. With a remote call (push, message, preauth, delete, voip or
 * exit) the host binds the plug-in's remote-control service and makes that call for the device; a
 * push and an exit come while the plug-in shows the device. It prints what the host got back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VelravikApplication.class, qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final int WIDTH = 480;
    static final int HEIGHT = 800;

    public static void main(String[] args) throws Exception {
        System.setProperty("start.device", args.length > 0 ? args[0] : "hw-dev-0001");
        System.setProperty("start.remote", args.length > 1 ? args[1] : "");
        PlatformServer server = PlatformServer.start();
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // The device SDK's dispatcher threads are no daemons: the run ends here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SmarthomeManager2 host = SmarthomeManager2.getInstance(application);
        String device = System.getProperty("start.device");
        String remote = System.getProperty("start.remote");
        Activity screen = null;
        if (remote.isEmpty() || remote.equals("push") || remote.equals("exit")) {
            host.openPlugin(application, device);
            screen = run(null);
        }
        if (!remote.isEmpty()) {
            // Android creates the service that the host binds; here Robolectric does.
            shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, RemoteControlService.class),
                    Robolectric.setupService(RemoteControlService.class).onBind(null));
            host.bindRemoteControl(application);
            shadowOf(Looper.getMainLooper()).idle();
            call(host, remote, device);
            screen = run(screen);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        if (screen != null) {
            System.out.println("Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (closed)" : ""));
            View decor = screen.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, WIDTH, HEIGHT);
            print(decor, "  ");
            decor.draw(canvas);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            View dialogView = dialog.getWindow().getDecorView();
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            print(dialogView, "  ");
            canvas.drawColor(0x99000000);
            canvas.translate((WIDTH - dialogView.getMeasuredWidth()) / 2f, (HEIGHT - dialogView.getMeasuredHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * Runs the main looper a while; each activity of the plug-in started meanwhile becomes the
     * screen (a permission request, which the system would show, is left unanswered).
     */
    static Activity run(Activity screen) throws Exception {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = start(next);
            }
        }
        return screen;
    }

    /**
     * The host's call to the plug-in's remote control, for the device.
     */
    static void call(SmarthomeManager2 host, String remote, String device) {
        IRemoteControlCallback answer = new IRemoteControlCallback() {
            @Override
            public void onSuccess(int resultCode, String message, String response) {
                System.out.println("Host got: " + resultCode + " " + message);
            }

            @Override
            public void onFailure(int resultCode, String message, String response) {
                System.out.println("Host got: " + resultCode + " " + message);
            }
        };
        switch (remote) {
            case "push":
                host.pushMessage("m-0002");
                break;
            case "message":
                host.openMessage(device, "m-0001");
                break;
            case "preauth":
                host.preAuth(answer);
                break;
            case "delete":
                host.deleteDevices(Collections.singletonList(device), answer);
                break;
            case "voip":
                // The user agreed to the camera's terms in the plug-in earlier, as its terms dialog
                // records it.
                new TermsVersionRecorder(RuntimeEnvironment.getApplication()).presenter.modifyTermsState(
                        host.platformId(device), true, TosPresenterImpl.CURRENT_VERSION);
                host.startVoipCall(device);
                break;
            case "exit":
                host.exitPlugin(Collections.singletonList(device));
                break;
            default:
                throw new IllegalArgumentException("no such remote call: " + remote);
        }
    }

    /**
     * Android starts the activity of the intent; here Robolectric does.
     */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /**
     * The visible views that show something: texts, and the other views that have an id.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) {
                System.out.println(indent + name(view) + ": " + ((TextView) view).getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view.getId() != View.NO_ID) {
            System.out.println(indent + name(view) + " (" + view.getClass().getSimpleName() + ")");
        }
    }

    static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
