package com.dortania.cc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortania.cc.app.util.CacheUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.controller.ControllerStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * The start of the program, not a test (surefire doesn't pick it up by its name):
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Drobolectric.graphicsMode=NATIVE]
 *
 * The controller stand-in runs on 127.0.0.1 and is the default entry of the host list; the app
 * runs under Robolectric, its host here. It is opened through the manifest's launcher intent and
 * each activity it starts is followed; every screen that shows is printed (activity, visible texts,
 * dialogs, toasts) and, with native graphics, drawn to target/appstart/. On Welcome (first run) the user confirms the
 * privacy dialog and presses join.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AppStart {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val shotDir = File("target/appstart")
    /**
     * Counts printed screens and numbers the screenshot files in that order.
     */
    private var screens = 0
    /**
     * shownToasts keeps every toast since start, so only those past this count are printed as new.
     */
    private var toastsSeen = 0

    @Test
    fun start() {
        val standIn = ControllerStandIn(0, 0)
        standIn.start()
        println("controller stand-in on 127.0.0.1:${standIn.tcpPort} (id ${ControllerStandIn.ID})")
        // Stored before the launch, so the app reads this host from its host list.
        standIn.storeAsDefaultHost()
        // the LAN scan in Settings goes to the stand-in, not to the broadcast address
        CacheUtil.scanAddress = "127.0.0.1"
        CacheUtil.scanPort = standIn.udpPort
        try {
            // resolveActivity finds the manifest's launcher activity in this package; !! ends the
            // run when there is none.
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
            // An explicit class name lets open load the activity class by name.
            launch.setClassName(info.packageName, info.name)
            var activity: Activity? = open(launch)
            while (activity != null) {
                // Welcome is handled only while it is still open: it presses the dialog's confirm
                // button, prints the screen behind it, then presses join. press throws if either
                // view is missing.
                if (activity.javaClass.simpleName == "WelcomeActivity" && !activity.isFinishing) {
                    press(ShadowDialog.getLatestDialog()?.findViewById(R.id.btn_confirm), "同意")
                    show(activity)
                    press(activity.findViewById(R.id.welcomeJoin), "join")
                }
                // Gives the current activity 2 s of looper time to start the next one.
                runFor(2000)
                // nextStartedActivity takes the oldest recorded start intent; when none is left
                // the walk ends.
                val next = shadowOf(app).nextStartedActivity ?: break
                activity = open(next)
            }
            println("no further activity started; the app stays on the last screen")
        } finally {
            standIn.closeLinkAndStop()
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through creation to visible, so its views are laid out before
        // they are read.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        runFor(300)
        show(activity)
        return activity
    }

    private fun press(view: View?, what: String) {
        println("> the user presses $what")
        view!!.performClick()
        runFor(100)
    }

    private fun show(activity: Activity) {
        screens++
        println()
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        texts(root).forEach { println("   $it") }
        // the windows above it: dialogs and popups
        val dialogs = ShadowDialog.getShownDialogs()
        // windowRoots holds windows from every activity so far. Only shown windows other than this
        // one, whose context leads back to this activity, are kept.
        val windows = windowRoots()
            .filter { it !== root && it.isShown && activityOf(it.context) === activity }
        windows.forEach { w ->
            val dialog = dialogs.firstOrNull { it.window?.decorView === w }
            println("   -- ${if (dialog != null) "dialog ${dialog.javaClass.simpleName}" else "popup"}")
            texts(w).forEach { println("      $it") }
        }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsSeen).forEach {
            println("   -- toast: ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}")
        }
        toastsSeen = toasts.size
        screenshot(activity, root, windows)
    }

    /**
     * Activity is itself a ContextWrapper, so it must be matched first; wrappers such as a
     * dialog's themed context are unwrapped until an activity or a plain context is reached.
     */
    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /**
     * Collects texts depth first in child order: buttons in brackets, and an empty EditText by its
     * hint in angle brackets.
     */
    private fun texts(view: View): List<String> {
        // shown and laid out with a size: a view of 0x0 is not on the screen
        if (!view.isShown || view.width == 0 || view.height == 0) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            val t = view.text?.toString()?.trim().orEmpty()
            if (t.isNotEmpty()) out.add(if (view is Button) "[$t]" else t)
            else if (view is EditText && !view.hint.isNullOrEmpty()) out.add("<${view.hint}>")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    private fun screenshot(activity: Activity, root: View, windows: List<View>) {
        // Only native graphics draw real pixels; in legacy mode the screen is printed without an
        // image.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            println("   no screenshot: legacy graphics (add -Drobolectric.graphicsMode=NATIVE where Robolectric has native graphics)")
            return
        }
        try {
            // Throwing here lets the catch below print the reason, like any other drawing failure.
            if (root.width == 0 || root.height == 0) throw IllegalStateException("the window has no size")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            windows.forEach { w ->
                val lp = w.layoutParams as WindowManager.LayoutParams
                // Windows that dim what is behind them get a black layer first; a dimAmount of 0.5
                // gives alpha 127.
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                }
                canvas.save()
                // Each window is drawn centred on the activity's window at its own laid-out size.
                canvas.translate((root.width - w.width) / 2f, (root.height - w.height) / 2f)
                w.draw(canvas)
                canvas.restore()
            }
            shotDir.mkdirs()
            // Files are named by screen count and activity, for example 3-WelcomeActivity.png.
            val file = File(shotDir, "$screens-${activity.javaClass.simpleName}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: ${file.path}")
        } catch (e: Throwable) {
            println("   no screenshot: $e")
        }
    }
}
