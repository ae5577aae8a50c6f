/*
 * Screen that only shows its layout and loads no data; its one handler, on the back button, closes
 * it.
 */
package com.drasavia.health.model_home.activity.thirdPartyService

import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import kotlinx.android.synthetic.main.activity_third_party_service_protocol.*

class ThirdPartyServiceProtocolActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_third_party_service_protocol)
    }

    override fun initialization() {

    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener {
            finish()
        }

    }

    override fun doMoreInOnCreate() {

    }
}
