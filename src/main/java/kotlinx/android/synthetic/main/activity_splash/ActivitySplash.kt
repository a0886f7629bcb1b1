package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import com.cutekawaii.hdwallpapers.R

// The views of layout activity_splash, by their ids.
val Activity.tvSlogan: TextView get() = findViewById(R.id.tvSlogan)
