package net.duohuo.magapp.dzrw.util

import android.widget.TextView
import net.duohuo.magapp.dzrw.R

/**
 * The consent line of the login pages: "I have read and agree" + the service and privacy agreement links.
 */
class LinkTextUtils {
    companion object {
        fun setupAgreementText(desc: TextView, service: TextView, privacy: TextView) {
            // Only an empty desc gets the default text, so text set beforehand by a layout is
            // kept.
            if (desc.text.isEmpty()) {
                desc.setText(R.string.agreement_read)
            }
            service.setText(R.string.agreement_service)
            privacy.setText(R.string.agreement_privacy)
        }
    }
}
