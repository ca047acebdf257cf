/*
 * Lets the user edit a dating nickname. The field is prefilled from the "name" intent extra, and
 * suggestions from the "list" extra are shown in a wrapping list; tapping one fills the field. A
 * TextWatcher keeps nameValid and the save button in step with a 2 to 12 character rule. Saving
 * from the button, or from the back-press dialog when nameValid is true, goes through updateName,
 * which sends the name and lets NameUpdateCallback close the screen on success.
 */
package net.duohuo.magapp.dzrw.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtils
import api.UserApi
import dialog.BindPhoneDialog
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.activity.adapter.EditDatingNameAdapter
import net.duohuo.magapp.dzrw.databinding.ActivityEditDatingnameBinding
import net.duohuo.magapp.dzrw.wedgit.AutoLineFeedLayoutManager
import apiclient.ApiClient
import retrofit2.Call

class EditDatingNameActivity : BaseActivity() {
    // Inflates the layout on first access and installs it as the content view
    private val binding by lazy {
        val binding = ActivityEditDatingnameBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    private lateinit var mAdapter: EditDatingNameAdapter
    private var nameValid = false

    /**
     * Toggles tvSave, using the same gray with an alpha prefix when disabled so it looks dimmed.
     */
    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.run {
            // A missing extra gives empty text. The watcher is attached further down, so this
            // initial text skips the length check and leaves nameValid false.
            etName.setText(when (this@EditDatingNameActivity.intent?.getStringExtra("name")) {
                null -> ""
                else -> this@EditDatingNameActivity.intent?.getStringExtra("name")!!
            })
            rvNames.layoutManager = AutoLineFeedLayoutManager()
            mAdapter = EditDatingNameAdapter(this@EditDatingNameActivity) {
                // Setting the text fires the watcher, which re-checks the length and overwrites
                // nameValid, so a suggestion outside 2 to 12 characters still disables save.
                nameValid = true
                etName.setText(it)
            }
            rvNames.adapter = mAdapter
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // For example, "A" (length 1) shows low_limit and "Ab" enables save, while 13
                    // characters show most_limit. The toast repeats on every edit while the length
                    // is out of range.
                    if (editable != null && editable.isNotEmpty()) {
                        if (editable.length < 2) {
                            nameValid = false
                            Toast.makeText(
                                mContext,
                                resources.getString(R.string.low_limit),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            canEnabled(false)
                        } else if (editable.length > 12) {
                            nameValid = false
                            Toast.makeText(
                                mContext,
                                resources.getString(R.string.most_limit),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            canEnabled(false)
                        } else {
                            nameValid = true
                            canEnabled(true)
                        }
                    } else {
                        nameValid = false
                        etName.hint = resources.getString(R.string.set_dating_nickname)
                        canEnabled(false)
                    }
                }
            })
            btnBack.setOnClickListener {
                // Routes through the override below, so the unsaved-change prompt applies to the
                // back button too.
                onBackPressed()
            }
            tvSave.setOnClickListener {
                updateName()
            }
            btnCopy.setOnClickListener {
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever is currently typed, whether or not it passes the length rule.
                val mClipData: ClipData = ClipData.newPlainText("username", binding.etName.text.toString())
                clipboardManager.setPrimaryClip(mClipData)
                Toast.makeText(
                    mContext,
                    resources.getString(R.string.dating_nickname_copy),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
       (this@EditDatingNameActivity.intent?.getStringArrayListExtra("list"))?.let {
           mAdapter.setData(it)
       }
    }

    override fun onBackPressed() {
        // Only prompts when the current text is valid; otherwise the screen closes without saving.
        if (nameValid) {
            val dialog = BindPhoneDialog(this)
            dialog.showInfo(resources.getString(R.string.dialog_nearby_hint_hint), resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialog.getConfirmButton().setOnClickListener {
                dialog.dismiss()
                // The dialog is dismissed, but the activity stays open until the callback's
                // success path finishes it.
                updateName()
            }
            dialog.getCancelButton().setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } else {
            finish()
        }
    }

    override fun setAppTheme() {
    }

    fun updateName() {
        // Drops rapid repeat taps so two update requests are not sent at once.
        if (ClickUtils.isFastClick()) {
            return
        }
        val name = binding.etName.text.toString()
        val api: UserApi = ApiClient.getInstance().create(UserApi::class.java)
        val call: Call<BaseEntity<Any?>>? = api.updateDatingName(name)
        // A null call sends nothing, and the screen stays open.
        call?.enqueue(NameUpdateCallback(name, this))

    }
}
