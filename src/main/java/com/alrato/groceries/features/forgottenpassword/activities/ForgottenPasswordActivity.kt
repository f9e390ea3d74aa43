package com.alrato.groceries.features.forgottenpassword.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.databinding.ForgottenPasswordActivityBinding
import app.result2.SignInResult
import com.alrato.groceries.R
import forgottenpassword.ForgottenPasswordFragment
import forgottenpassword.ForgottenPasswordHost
import resetpassword.ActivityView
import resetpassword.ResetPasswordFragment

/**
 * Hosts the forgotten password form. Opened from sign-in (ForgottenPasswordNavigator, with the
 * e-mail typed there as BUNDLE_EXTRA_EMAIL) and from the reset-password link, whose token opens
 * the reset form instead.
 */
class ForgottenPasswordActivity : BaseForgottenPasswordActivity<ForgottenPasswordActivityBinding>(),
    ForgottenPasswordHost, ActivityView {

    /** A missing extra gives an empty string, so the form opens empty. */
    private val email: String
        get() = intent.getStringExtra("BUNDLE_EXTRA_EMAIL").orEmpty()

    /** The reset link's token query parameter, which the deep-link delegate puts in the extras. */
    private val token: String?
        get() = intent.getStringExtra("token")

    override fun inflateBinding() = ForgottenPasswordActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbarContainer.toolbar.setNavigationOnClickListener { finish() }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            token?.let { displayResetPasswordFragment(it) } ?: displayForgottenPasswordFragment()
        }
    }

    override fun displayForgottenPasswordFragment(result: SignInResult?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotten_password_container, ForgottenPasswordFragment.create(email, result))
            .commit()
    }

    private fun displayResetPasswordFragment(token: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotten_password_container, ResetPasswordFragment.newInstance(token))
            .commit()
    }

    override fun setNavigationIcon(icon: Int?) {
        binding.toolbarContainer.toolbar.navigationIcon = icon?.let { ContextCompat.getDrawable(this, it) }
    }

    override fun setNavigationIconColor(color: Int) {
        binding.toolbarContainer.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, color))
    }

    override fun setTitle(title: String) {
        binding.toolbarContainer.titleView.text = title
    }

    override fun reset() {
        finish()
    }
}
