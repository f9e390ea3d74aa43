/*
 * Hosts the login fragment, runs Google Smart Lock credential retrieval and saving, and decides
 * where to go once login completes. startSmartLock builds the Google API client and asks for a
 * saved credential, which reaches the fragment's presenter through handleCredential and
 * fillCredentials. After login, onCredentialRetrieved saves the credential and then calls
 * redirectAfterLogin. When Google needs user interaction, the flow pauses in a resolution screen
 * and resumes in onActivityResult under one of the SmartLockRequest codes. The googleApiClient
 * field exists only after Smart Lock has started, so onDestroy and saveCredentials check whether
 * it is initialized before using it.
 */
package com.alrato.groceries.features.login.activities

import app.databinding.SimpleReplaceBinding
import app.login.view.CredentialLoginListener
import app.login.view.LoginFragment
import app.login.view.PasswordLoginListener
import app.navigation.ActivityFinisher
import app.navigation3.ActivityNavigator
import app.navigation3.ForgottenPasswordNavigator
import app.slot.ShoppingSlot
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status

private const val TAG = "LoginActivity"

class LoginActivity : BaseLoginActivity<SimpleReplaceBinding>(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    CredentialLoginListener {

    companion object {
        // Request codes start at 200 and follow the declaration order
        private enum class SmartLockRequest {
            GOOGLE_SMART_LOCK_RESOLVING_ACCOUNT_REQUEST,
            GOOGLE_SMART_LOCK_RESOLVING_SAVE_CREDENTIALS_REQUEST;

            /**
             * The code is the ordinal plus 200, so the account request gives 200 and the save
             * request gives 201.
             */
            operator fun invoke(): Int = ordinal + 200
        }
    }

    override val logTag = "LoginActivity"

    /**
     * Set by setupLoginFragment during onCreate. fillCredentials does nothing through it while it
     * is null.
     */
    private var loginPresenter: PasswordLoginListener? = null
    /**
     * Assigned on every requestCredentials call. It stays uninitialized when Smart Lock never
     * starts, which is why the isInitialized checks exist.
     */
    private lateinit var googleApiClient: GoogleApiClient
    private lateinit var credentialsRequest: CredentialRequest

    override fun inflateBinding() = SimpleReplaceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lay out the content behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)

        setupLoginFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect only a client that was actually built.
        if (::googleApiClient.isInitialized) googleApiClient.disconnect()
    }

    /**
     * Routes results by request code. Code 200 carries a picked credential. Code 201 ends the save
     * flow. Code 15 redirects only on RESULT_OK. All other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SmartLockRequest.GOOGLE_SMART_LOCK_RESOLVING_ACCOUNT_REQUEST()) {
            this.logger.logDebug(TAG, null, "Smart lock:  result -> $resultCode")
            if (resultCode == RESULT_OK) {
                // Credential Picker displayed successfully, and the users makes a Credential selection
                data?.let {
                    // A null data intent skips this entirely. A missing extra gives null, and
                    // handleCredential then passes null email and password on.
                    handleCredential(it.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential"))
                }
            } else {
                // The user exited the flow without returning a credential, or no credentials
                // were available at all
                this.logger.logDebug(TAG, null, "Smart lock: No credentials available or cancelled by the user")
            }
        } else if (requestCode == SmartLockRequest.GOOGLE_SMART_LOCK_RESOLVING_SAVE_CREDENTIALS_REQUEST()) {
            if (resultCode == RESULT_OK) {
                // Credential Save displayed successfully, and the users makes a Save action
                this.logger.logDebug(TAG, null, "Smart lock:  credentials were saved with success")
            } else {
                // Credential Save was not completed - the screen closed or cancelled by the user
                this.logger.logDebug(TAG, null, "Smart lock:  save credentials cancelled by the user")
            }
            // Redirects whether or not the save succeeded, so cancelling the save dialog does not
            // leave the user stuck on this screen.
            redirectAfterLogin()
        } else if (requestCode == 15) {
            if (resultCode == RESULT_OK) {
                redirectAfterLogin()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun prefillEmail(email: String) {
        // Opens the forgotten-password screen seeded with the given email.
        ForgottenPasswordNavigator(this, email).navigate()
    }

    override fun showCredentialPicker() {
        // Finishes this activity with its exit transition.
        ActivityFinisher(this).finishWithTransition()
    }

    fun fillCredentials(email: String?, password: String?) {
        // Credentials are submitted even when either value is null. The warnings below are only
        // logged after submission.
        loginPresenter?.submitCredentials(email, password)
        if (email == null) {
            this.logger.logWarning(TAG, null, "Smart lock error: email is null")
        }
        if (password == null) {
            this.logger.logWarning(TAG, null, "Smart lock error: password is null")
        }
    }

    //region Smart Lock implementation

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Registered through enableAutoManage. A failure is only logged, and no fallback runs.
        this.logger.logWarning(
            TAG,
            null,
            "Smart lock error: Unsuccessful credential request. Status Code ${connectionResult.errorCode} | ${connectionResult.errorMessage}"
        )
    }

    override fun onConnected(bundle: Bundle?) {
        this.logger.logDebug(TAG, null, "Smart lock: Connected ${bundle?.toString()}")
    }

    override fun onConnectionSuspended(i1: Int) {
        this.logger.logWarning(TAG, null, "Smart lock error: Connection Suspended $i1")
    }

    override fun onCredentialRetrieved(credentials: Credential?) {
        // A non-null credential goes to saving, which redirects when it finishes. A null
        // credential redirects at once.
        credentials?.let {
            saveCredentials(it)
        } ?: redirectAfterLogin()
    }

    override fun startSmartLock() {
        requestCredentials()
    }

    private fun handleCredential(credentials: Credential?) {
        // When accountType returns a value, this only logs and nothing is submitted. Only a credential
        // whose accountType is null, or a missing credential, reaches fillCredentials.
        credentials?.accountType?.let {
            this.logger.logError(TAG, null, "onGoogleSmartLockCredentialRetrieved: accountType is $it")
        } ?: run {
            fillCredentials(
                email = credentials?.id,
                password = credentials?.password
            )
        }
    }

    /**
     * Returns true only when a resolution screen was launched, and its outcome then arrives in
     * onActivityResult under the given request code. It returns false when there is no resolution
     * or sending the intent fails.
     */
    private fun resolveResult(status: Status, request: Int): Boolean {
        this.logger.logDebug(TAG, null, "Smart lock resolveResult: $status")
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(this@LoginActivity, request)
                return true
            } catch (e: IntentSender.SendIntentException) {
                this.logger.logVerbose(TAG, e, "Smart lock: Failed to send resolution")
            }
        }
        this.logger.logWarning(TAG, null, "Smart lock error with message: ${status.statusMessage}")
        return false
    }

    private fun requestCredentials() {
        // Options passed with the credentials API so the save dialog is forced to be enabled.
        val hintRequest = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed.
        googleApiClient = GoogleApiClient.Builder(applicationContext)
            .addConnectionCallbacks(this)
            .enableAutoManage(this@LoginActivity, this)
            .addApi(Auth.CREDENTIALS_API, hintRequest)
            .build()

        // Requests only password-based credentials.
        credentialsRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()

        Auth.CredentialsApi.request(googleApiClient, credentialsRequest)
            .setResultCallback {
                // On failure, the return value of resolveResult is ignored. Without a resolution,
                // the flow stops after logging, and the login form stays as it is.
                if (it.getStatus().isSuccess) {
                    this.logger.logVerbose(TAG, null, "Smart lock: Credentials with success!!!")
                    handleCredential(it.credential)
                } else {
                    resolveResult(it.getStatus(), SmartLockRequest.GOOGLE_SMART_LOCK_RESOLVING_ACCOUNT_REQUEST())
                }
            }
    }

    private fun saveCredentials(credential: Credential) {
        // Without a connected Smart Lock client (it is built only when Smart Lock starts), saving
        // is skipped and login still completes.
        if (!::googleApiClient.isInitialized || !googleApiClient.isConnected) {
            redirectAfterLogin()
            return
        }

        // Success redirects. A failure with a resolution waits for request code 201. A failure
        // without one redirects immediately.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback {
            if (it.isSuccess) {
                this.logger.logDebug(TAG, null, "Smart lock credentials were saved with success")
                redirectAfterLogin()
            } else {
                if (!resolveResult(it, SmartLockRequest.GOOGLE_SMART_LOCK_RESOLVING_SAVE_CREDENTIALS_REQUEST())) {
                    redirectAfterLogin()
                }
            }
        }
    }

    //endregion

    //region private functions

    private fun setupLoginFragment() {
        // Intent extras that configure a new LoginFragment. Absent extras default to 0 or false.
        val initialChildId =  intent.getIntExtra("initial_login_view_child_id", 0)
        val changedPassword = intent.getBooleanExtra("changed_password", false)
        val updatedEmail = intent.getBooleanExtra("updated_email", false)
        val isCaldeTiaFlow = intent.getBooleanExtra("is_scan_pay_go_flow", false)

        // Reuses the fragment registered under this tag, for example after recreation, so that a
        // second copy is not created. Only a new fragment gets the intent values.
        loginPresenter = supportFragmentManager.findFragmentByTag("LoginFragment") as? LoginFragment
                ?: LoginFragment(initialChildId, changedPassword, updatedEmail, isCaldeTiaFlow)

        (loginPresenter as Fragment).let { presenter ->
            if (!presenter.isAdded) {
                // The transaction runs only when the fragment is not yet attached, which avoids
                // replacing a restored fragment.
                supportFragmentManager.beginTransaction().run {
                    replace(binding.frame.id, presenter, "LoginFragment")
                    commit()
                }
            }
        }
    }

    /**
     * Chooses the exit path from this activity's intent extras. redirect_to_activity is checked
     * first, so it wins when both redirect keys are present. With no extras at all, or neither
     * key, the activity just finishes.
     */
    private fun redirectAfterLogin() {
        getIntent().extras?.let { extras ->
            when {
                // The extra is cast to an Activity class and opened with all current extras passed
                // along.
                extras.containsKey("redirect_to_activity") -> {
                    (extras.get("redirect_to_activity") as Class<out Activity>)
                        .run { ActivityNavigator(this@LoginActivity, this, extras).open() }
                }

                extras.containsKey("redirect_to_on_result") -> {
                    // Builds the result intent. For example, extras holding redirect_to_on_result
                    // and book_slot_data produce a RESULT_OK intent carrying both values.
                    Intent().run {
                        if (extras.containsKey("book_slot_data")) {
                            val slot = when {
                                // API 33 and later use the typed getSerializable overload. Older
                                // versions use the untyped call with a safe cast, so a value of
                                // another type becomes null.
                                Build.VERSION.SDK_INT >= 33 -> {
                                    extras.getSerializable("book_slot_data", ShoppingSlot::class.java)
                                }
                                else -> {
                                    extras.getSerializable("book_slot_data") as? ShoppingSlot
                                }
                            }
                            putExtra("book_slot_data", slot)
                        }
                        putExtra(
                            "redirect_to_on_result",
                            extras.getString("redirect_to_on_result")
                        )
                        // The result is set before finishing so that the calling activity receives
                        // it.
                        setResult(RESULT_OK, this)
                    }

                    ActivityFinisher(this).finishWithTransition()
                }

                else -> ActivityFinisher(this).finishWithTransition()
            }
        } ?: run {
            ActivityFinisher(this).finishWithTransition()
        }
    }

    //endregion
}
