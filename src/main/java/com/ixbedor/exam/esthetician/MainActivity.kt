package com.ixbedor.exam.esthetician

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltarel.examiner.core.ui.AbsActivity
import com.ixbedor.exam.esthetician.databinding.ActivityMainBinding

/**
 * The app's one activity: activity__main holds the NavHostFragment `navigation`, whose graph
 * (res/xml/nav_graph.xml) starts at NavigationFragment, the splash.
 */
class MainActivity : AbsActivity<ActivityMainBinding>() {

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)
}
