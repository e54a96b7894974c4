/*
 * Drives the app's main screen, which shows whether protection is on and charts of blocked
 * notifications. onCreate builds the views through setupViews, which subscribes to the
 * StateViewModel LiveData streams and wires the buttons. Each stream caches its latest list in a
 * field, recomputes the block totals where needed and calls updateCounters, which chooses between
 * the charts and a placeholder. A state emission stores the protection flag in the companion
 * object, restarts AppStateForegroundService with that flag, and calls animateProtectionState.
 * That method recolours the screen, slides the data container, redraws the charts after a delay
 * and restarts the looping background video.
 */
package com.dalmevel.app.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.DashPathEffect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.dalmevel.app.R
import com.dalmevel.app.ResourceIds
import com.dalmevel.app.data.Domain
import com.dalmevel.app.data.Notification
import com.dalmevel.app.helper.EmailHelper
import com.dalmevel.app.helper.RepositoryProvider
import com.dalmevel.app.menu.MainMenuFragment
import com.dalmevel.app.service.AppStateForegroundService
import com.dalmevel.app.viewmodel.StateViewModel

class MainActivity : BaseActivity() {

    /**
     * Sum of blockCount over allTimeItems, rebuilt on each emission. Zero makes updateCounters
     * show the placeholder instead of the charts.
     */
    private var allTimeTotal = 0
    private var lastMonthTotal = 0;

    /**
     * Created lazily through the factory from RepositoryProvider, so the first access in
     * observeViewModel builds it.
     */
    private val viewModel by viewModels<StateViewModel> { RepositoryProvider.instance.createStateViewModelFactory(this) }

    /**
     * True when the segmented button is at position 0. Bar mode shows last-month figures and line
     * mode all-time ones.
     */
    private var showBarChart = true;

    /**
     * Latest domain lists from the view model, kept so updateCounters can redraw at any time. Only
     * their sizes are displayed.
     */
    private var allTimeDomains : List<Domain> = ArrayList()
    private var lastMonthDomains : List<Domain> = ArrayList()

    /**
     * Latest item lists. Each item becomes one chart slot, in list order, with its blockCount as
     * the height.
     */
    private var allTimeItems : List<Notification> = ArrayList()
    private var lastMonthItems : List<Notification> = ArrayList()

    /**
     * The first updateCounters runs before any data arrives, so both totals are still 0 and the
     * placeholder shows. animateProtectionState reads the companion flag, which is true by default
     * or holds the last value set.
     */
    private fun setupViews(){
        observeViewModel()
        setupButtons()
        val segmentedButton = findViewById<SegmentedButtonGroup>(ResourceIds.segmented_button)
        segmentedButton.setOnPositionChangedListener {
            // Any position other than 0 switches to line mode. The counters redraw at once from
            // the cached fields.
            showBarChart = it == 0
            updateCounters()
        }
        updateCounters()
        animateProtectionState()
    }

    private fun observeViewModel(){
        // Protection counts as on when the emitted state has a length above zero. Every emission
        // starts the service again with the new flag in the "protection_state" extra. On Android,
        // calling startService on a running service delivers the new intent to it rather than
        // creating a second one.
        viewModel.state.observe(this) { state ->
            val protectionState = (state.length > 0)
            setProtectionOn(protectionState)
            val serviceIntent = Intent(this, AppStateForegroundService::class.java)
            serviceIntent.putExtra("protection_state", isProtectionOn())
            startService(serviceIntent)
            animateProtectionState()
        }
        viewModel.allTimeDomains.observe(this) { allTimeDomains = it;  updateCounters()}
        viewModel.lastMonthDomains.observe(this) { lastMonthDomains = it;  updateCounters()}
        viewModel.allTimeItems.observe(this) {
            allTimeItems = it;
            // The total is reset before summing, so repeated emissions don't pile up. For example,
            // blockCounts 3, 0 and 5 give 8.
            allTimeTotal = 0;
            for (notif in it) { allTimeTotal += notif.blockCount }
            updateCounters()
        }
        viewModel.lastMonthItems.observe(this) {
            lastMonthItems = it;
            lastMonthTotal = 0;
            for (notif in it) { lastMonthTotal += notif.blockCount }
            updateCounters()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupViews()
    }

    /**
     * Video playback stops here and starts again only when playBackgroundVideo runs.
     */
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(ResourceIds.main_video_view).stopPlayback()
    }

    /**
     * Picks the radar or the stop clip by the protection flag and plays it from an
     * android.resource URI. The mask is made fully opaque before loading, then fades out over 1500
     * ms once the player is prepared, which covers the gap while the new clip loads. Looping is
     * set inside the prepared callback because the MediaPlayer is only handed over there.
     */
    private fun playBackgroundVideo(){
        // Play Video
        val path = "android.resource://$packageName/" + (if (isProtectionOn){ R.raw.radar_video_bg } else { R.raw.stop_video_bg })
        val uri = Uri.parse(path)
        val videoView = findViewById<VideoView>(ResourceIds.main_video_view)
        videoView.stopPlayback()
        val mask = findViewById<View>(ResourceIds.main_video_mask)
        mask.alpha = 1F
        videoView.setVideoURI(uri)
        findViewById<VideoView>(ResourceIds.main_video_view).setOnPreparedListener {
            findViewById<VideoView>(ResourceIds.main_video_view).start()
            it.isLooping = true
            val anim = ObjectAnimator.ofFloat(findViewById<View>(ResourceIds.main_video_mask), "alpha", 1f, 0f)
            anim.duration = 1500L
            anim.start()
        }
    }

    /**
     * Wraps a DecelerateInterpolator as a chart easing function. A new interpolator is built on
     * each frame call.
     */
    private object BarInterpolator : Easing.EasingFunction {
        override fun getInterpolation(input: Float): Float { return DecelerateInterpolator().getInterpolation(input) }
    }

    /**
     * Chart entries are padded to at least 30 slots so the bars keep a fixed width. With 5
     * last-month items there are 25 zero bars at x = 1..25 and the items at x = 26..30. With 30
     * or more items the range 1..0 is empty, so no padding is added and every item is plotted.
     */
    private fun updateBarChart() {
        // Touch, zoom, axes, legend and description are turned off on every update, so the chart
        // is display-only.
        val view = findViewById<BarChart>(ResourceIds.barChart)
        view.setDrawBarShadow(false)
        view.setDrawValueAboveBar(false)
        view.description.setEnabled(false)
        view.xAxis.setEnabled(false)
        view.axisLeft.setEnabled(false)
        view.axisRight.setEnabled(false)
        view.setPinchZoom(false)
        view.legend.setEnabled(false)
        view.setTouchEnabled(false)
        view.setDragEnabled(false)
        view.setScaleEnabled(false)
        view.setScaleXEnabled(false)
        view.setScaleYEnabled(false)
        view.setPinchZoom(false)
        view.setDoubleTapToZoomEnabled(false)
        val values = ArrayList<BarEntry>()
        // x starts at 0 and is pre-incremented, so the first slot sits at x = 1.
        var x = 0F;
        for (i in 1..(30-lastMonthItems.size)){ values.add(BarEntry(++x, 0F)) }
        for (item in lastMonthItems){ values.add(BarEntry(++x, item.blockCount.toFloat())) }
        val set1 = BarDataSet(values, "")
        set1.setColor(ContextCompat.getColor(this, R.color.chart_bar_color))
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        // Slots are 1 apart, so a width of 0.8 leaves a 0.2 gap between bars.
        data.setBarWidth(0.8F)
        view.setData(data)
        // Bars grow horizontally over 1000 ms and vertically over 400 ms, with the decelerating
        // easing on both.
        view.animateXY(1000, 400, BarInterpolator)
    }

    private fun updateLineChart(){
        val entries = ArrayList<Entry>()
        var i = 0F;
        // The same 30-slot padding as the bar chart, applied to the all-time items.
        for (n in 1..(30-allTimeItems.size)){ entries.add(Entry(++i, 0F)) }
        for (item in allTimeItems){ entries.add(Entry(++i, item.blockCount.toFloat())) }

        val chart = findViewById<LineChart>(ResourceIds.lineChart)

        // Reuse the existing data set when the chart already holds one
        if (chart.data != null && (chart.data as LineData).getDataSetCount() > 0) {
            // When the chart already has a set, only its values are replaced and the styling from
            // the first build is kept. The three notify calls run in order: the set recomputes its
            // bounds, then LineData, then the chart, before the chart animates again.
            val set1 = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set1.setValues(entries)
            set1.notifyDataSetChanged()
            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.animateX(1000, LineInterpolator)
            return
        }

        val thisSet = LineDataSet(entries, "")
        thisSet.setDrawIcons(false)
        // With a space length of 0 the dash has no gaps, so the line draws continuous.
        thisSet.enableDashedLine(10F, 0F, 0F)
        thisSet.setColor(ContextCompat.getColor(this, R.color.chart_bar_color))
        thisSet.setDrawCircles(false)
        thisSet.setLineWidth(2f)
        thisSet.setDrawCircles(false)
        thisSet.setDrawCircleHole(false)
        thisSet.setDrawValues(false)
        thisSet.setFormLineWidth(1f)
        thisSet.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        thisSet.setFormSize(15f)
        thisSet.enableDashedHighlightLine(10f, 5f, 0f)
        thisSet.setDrawFilled(true)
        // The fill reaches down to the left axis minimum, shading the whole area under the line.
        // The lambda reads the chart when it draws.
        thisSet.setFillFormatter { _, _ -> chart.axisLeft.axisMinimum }
        thisSet.setFillColor(ContextCompat.getColor(this, R.color.chart_fill_color))

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(thisSet)
        val data = LineData(dataSets)

        chart.description.setEnabled(false)
        val xAxis =chart.xAxis
        xAxis.setEnabled(false)
        chart.axisLeft.setEnabled(false)
        chart.axisRight.setEnabled(false)

        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.legend.setEnabled(false)
        // The chart is configured only on this first build. Later calls take the early-return path
        // above.
        chart.data = data
        chart.animateX(1000, LineInterpolator)
    }

    private fun setupButtons(){
        // The log button and the shield open separate activities, and the settings button shows
        // the menu fragment under the tag "main_menu".
        findViewById<Button>(ResourceIds.main_btn_log).setOnClickListener { startActivity(Intent(this, LogActivity::class.java)) }
        findViewById<View>(ResourceIds.main_shield_state).setOnClickListener { startActivity(Intent(this, ProtectionActivity::class.java)) }
        findViewById<ImageButton>(ResourceIds.main_btn_settings).setOnClickListener {
            MainMenuFragment.newInstance().show(supportFragmentManager, "main_menu")
        }
    }

    /**
     * Same decelerating easing as BarInterpolator, used for the line chart's X animation.
     */
    private object LineInterpolator : Easing.EasingFunction {
        override fun getInterpolation(input: Float): Float {
            return DecelerateInterpolator().getInterpolation(input)
        }
    }

    private fun animateProtectionState(){
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // Integer arithmetic happens before conversion. For a 1920-pixel display, (1920 - 104) / 2
        // = 908, so the container slides by 908 px.
        val offsetY = ((height - 104) / 2).toFloat()


        // When protection is on, the container slides from the offset up to 0. When off, it slides
        // from 0 down to the offset. Each call starts fresh animators and never cancels earlier
        // ones.
        if (isProtectionOn){
            // Handler() binds to the calling thread's looper, here the main thread. The charts are
            // rebuilt 800 ms later, and only in the protected state.
            Handler().postDelayed({
                updateBarChart()
                updateLineChart()
            }, 800L)
            findViewById<ConstraintLayout>(ResourceIds.main_root_view).setBackgroundResource(R.color.gradient_blue_color)
            findViewById<View>(ResourceIds.main_top_view).setBackgroundResource(R.drawable.bg_blue_top)
            findViewById<View>(ResourceIds.main_video_mask).setBackgroundResource(R.color.gradient_blue_color)
            findViewById<ImageView>(ResourceIds.main_img_logo).setImageResource(R.drawable.logo_protected)
            findViewById<ImageView>(ResourceIds.main_img_shield_state).setImageResource(R.drawable.shied_ok)
            val anim = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(ResourceIds.main_data_container), "translationY", offsetY, 0f)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 1000L
            anim.start()
        } else {
            findViewById<ConstraintLayout>(ResourceIds.main_root_view).setBackgroundResource(R.color.gradient_red_color)
            findViewById<View>(ResourceIds.main_video_mask).setBackgroundResource(R.color.gradient_red_color)
            findViewById<View>(ResourceIds.main_top_view).setBackgroundResource(R.drawable.bg_red_top)
            findViewById<ImageView>(ResourceIds.main_img_logo).setImageResource(R.drawable.logo_not_protected)
            findViewById<ImageView>(ResourceIds.main_img_shield_state).setImageResource(R.drawable.shied_no)
            val anim = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(ResourceIds.main_data_container), "translationY", 0f, offsetY)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 1000L
            anim.start()
        }

        // The shield fades from 0.1 to full opacity in both states.
        val animation = ObjectAnimator.ofFloat(findViewById<ImageView>(ResourceIds.main_img_shield_state), "alpha", 0.1f, 1f)
        animation.duration = 1500L
        animation.start()

        // The video starts last, after the mask has been given the colour of the current state.
        playBackgroundVideo()
    }

    /**
     * The placeholder and chart containers switch only on allTimeTotal. When the placeholder
     * shows, the two counter texts keep whatever they last held.
     */
    private fun updateCounters() {
        if (allTimeTotal == 0) {
            findViewById<ConstraintLayout>(ResourceIds.main_no_chart_container).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(ResourceIds.main_chart_container).setVisibility(View.INVISIBLE)

        } else {
            findViewById<ConstraintLayout>(ResourceIds.main_no_chart_container).setVisibility(View.INVISIBLE)
            findViewById<ConstraintLayout>(ResourceIds.main_chart_container).setVisibility(View.VISIBLE)

            // Bar mode shows the last month's totals and line mode the all-time ones. Whether
            // the charts or the placeholder are visible depends only on allTimeTotal, in both
            // modes.
            if (showBarChart) {
                findViewById<LineChart>(ResourceIds.lineChart).setVisibility(View.INVISIBLE)
                findViewById<BarChart>(ResourceIds.barChart).setVisibility(View.VISIBLE)
                updateBarChart()
                // The counters show the last month's block sum and distinct domain count, as
                // formatted by EmailHelper.
                findViewById<TextView>(ResourceIds.main_txt_notify_blocked).setText(EmailHelper::Companion.get().formatCount(lastMonthTotal))
                findViewById<TextView>(ResourceIds.main_txt_domain_detected).setText(EmailHelper::Companion.get().formatCount(lastMonthDomains.size))
            } else {
                findViewById<LineChart>(ResourceIds.lineChart).setVisibility(View.VISIBLE)
                updateLineChart()
                findViewById<BarChart>(ResourceIds.barChart).setVisibility(View.INVISIBLE)
                findViewById<TextView>(ResourceIds.main_txt_notify_blocked).setText(EmailHelper::Companion.get().formatCount(allTimeTotal))
                findViewById<TextView>(ResourceIds.main_txt_domain_detected).setText(EmailHelper::Companion.get().formatCount(allTimeDomains.size))
            }
        }

        // A counter whose text equals "000" is dimmed to half opacity, and any other text is fully
        // opaque.
        findViewById<TextView>(ResourceIds.main_txt_notify_blocked).alpha =
                if (findViewById<TextView>(ResourceIds.main_txt_notify_blocked).text == "000") 0.5F
                else 1F

        findViewById<TextView>(ResourceIds.main_txt_domain_detected).alpha =
                if (findViewById<TextView>(ResourceIds.main_txt_domain_detected).text == "000") 0.5F
                else 1F
    }

    companion object {
        /**
         * One flag in the companion object is shared by every instance and read by other classes
         * through isProtectionOn(). It stays true until the first state emission sets it.
         */
        private var isProtectionOn = true

        fun isProtectionOn() = isProtectionOn
        /**
         * Stores the flag first, then passes it to notifyProtection.
         */
        fun setProtectionOn(on: Boolean) {
            isProtectionOn = on
            notifyProtection(on)
        }


        private fun notifyProtection(on: Boolean) {

        }
    }
}
