/*
 * Maps a value emitted by an observable onto a UI or view model action for one target object; kind
 * is fixed at construction and picks the handler. Each handler casts target and value to the types
 * it expects, so a mismatched pair fails with a cast exception. The class also serves as an
 * ObservableOnSubscribe: subscribe reads a DeviceInfo input stream and emits each
 * newline-terminated line as a UTF-8 string.
 */
package app.ui3

import android.view.View
import app.announcement.HomeFragment
import app.auth.LoginViewModel
import app.bet.BetThreeViewModel
import app.callbacks.ServiceDispatcher
import app.databinding.BetKeyboardBinding
import app.helpers.DeviceInfo
import app.runnables.FragmentUiRunnable
import app.ui3.MessageRunnable
import app.util.DebugUtils
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import kotlin.text.Charsets

class EventDispatcher(
    val target: Any,
    val kind: Int
) : Consumer<Any>, io.reactivex.rxjava3.core.ObservableOnSubscribe<String> {

    override fun subscribe(emitter: io.reactivex.rxjava3.core.ObservableEmitter<String>) {
        // A failed cast or a null stream throws something other than IOException.
        // Observable.create's wrapper catches that too and delivers it as onError.
        val deviceInfo = target as DeviceInfo
        try {
            // 1. 行緩衝區：最多 1024 位元組
            val buffer = ByteArray(1024)
            // Bytes of the current line stay in the buffer across reads, so a line split over
            // chunks is joined. For example, reading "ab" and then "c\n" emits "abc".
            var length = 0

            // Polls available() without blocking or sleeping. It only ends when emitter.isDisposed
            // returns true or an IOException is thrown.
            while (!emitter.isDisposed) {
                // 2. 獲取輸入流並檢查可用長度
                val inputStream = deviceInfo.inputStream
                val available = inputStream!!.available()

                if (available > 0) {
                    // 3. 讀取這一波流入的所有資料
                    val tempBytes = ByteArray(available)

                    // The read may return fewer bytes than available, so only the first readCount
                    // bytes are used. At end of stream read returns -1, and the range 0 until -1
                    // is empty, so nothing is processed.
                    val readCount = deviceInfo.inputStream!!.read(tempBytes)

                    for (byte in tempBytes.sliceArray(0 until readCount)) {
                        if (byte == '\n'.code.toByte()) {
                            // 4. 收到換行：複製目前內容並以 UTF-8 轉為 String
                            val finalData = buffer.copyOf(length)
                            // Only the newline is stripped; a carriage return before it stays at
                            // the end of the emitted string.
                            emitter.onNext(String(finalData, Charsets.UTF_8))
                            length = 0
                        } else if (length < buffer.size) {
                            // 5. 不是換行：緩衝區未滿時存入緩衝區
                            buffer[length] = byte
                            length++
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // 6. InputStream 出錯，通知下游
            emitter.onError(e)
        }
    }

    override fun accept(value: Any) {
        // Kinds 0 to 6 map to their own handlers; any other value, negative ones included, goes to
        // dispatch7.
        when (kind) {
            0 -> dispatch0(target, value)
            1 -> dispatch1(target, value)
            2 -> dispatch2(target, value)
            3 -> dispatch3(target, value)
            4 -> dispatch4(target, value)
            5 -> dispatch5(target, value)
            6 -> dispatch6(target, value)
            else -> dispatch7(target, value)
        }
    }

    private fun dispatch0(target: Any, value: Any?) {
        val fragment = target as BaseDialogFragment
        // A null id returns from dispatch0 before anything is posted. The finishing check keeps
        // messages off an activity that is closing.
        val message = value as Int?
        if (!fragment.requireActivity().isFinishing) {
            fragment.requireActivity().runOnUiThread(MessageRunnable(fragment.getString(message ?: return), 1, fragment))
        }
    }

    private fun dispatch1(target: Any, value: Any?) {
        val fragment = target as BaseBindingFragment
        // 依 DisplayState 的宣告順序 (ordinal) 分派
        when ((value as DisplayState?)?.let { DisplayStateMap.fragmentCase(it) }) {
            0 -> try {
                if (fragment.activity != null) {
                    fragment.requireActivity().runOnUiThread(FragmentUiRunnable(fragment, 2))
                }
            } catch (e: java.lang.Exception) {
                // Any exception from posting is logged by message only, and the dispatcher carries
                // on.
                DebugUtils.logWithCaller(null, null, 7, e.message)
            }

            4 -> try {
                if (fragment.activity != null) {
                    fragment.requireActivity()
                        .runOnUiThread(FragmentUiRunnable(fragment, 3))
                }
            } catch (e: java.lang.Exception) {
                DebugUtils.logWithCaller(null, null, 7, e.message)
            }

            2 -> {
                fragment.swipeRefreshLayout?.isRefreshing = false
                try {
                    if (fragment.activity != null) {
                        fragment.requireActivity()
                            .runOnUiThread(
                                FragmentUiRunnable(
                                    fragment,
                                    5
                                )
                            )
                    }
                } catch (e: java.lang.Exception) {
                    DebugUtils.logWithCaller(null, null, 7, e.message)
                }
            }

            3 -> {
                fragment.swipeRefreshLayout?.isRefreshing = false
                try {
                    if (fragment.activity != null) {
                        fragment.requireActivity().runOnUiThread(FragmentUiRunnable(fragment, 4))
                    }
                } catch (e: java.lang.Exception) {
                    DebugUtils.logWithCaller(null, null, 7, e.message)
                }
            }

            1 -> {
                fragment.swipeRefreshLayout?.isRefreshing = false
                try {
                    if (fragment.activity != null) {
                        fragment.requireActivity()
                            .runOnUiThread(FragmentUiRunnable(fragment, 1))
                    }
                } catch (e: java.lang.Exception) {
                    DebugUtils.logWithCaller(null, null, 7, e.message)
                }
            }

            5 -> {
                fragment.swipeRefreshLayout?.isRefreshing = false
                try {
                    if (fragment.activity != null) {
                        fragment.requireActivity()
                            .runOnUiThread(FragmentUiRunnable(fragment, 6))
                    }
                } catch (e: java.lang.Exception) {
                    DebugUtils.logWithCaller(null, null, 7, e.message)
                }
            }

            else -> {
            }
        }
    }

    private fun dispatch2(target: Any, value: Any?) {
        val activity = target as SpinnerProviderPickerActivity
        // The emitted value is ignored; any emission finishes the activity.
        activity.finish()
    }

    private fun dispatch3(target: Any, value: Any?) {
        val viewModel = target as LoginViewModel
        // The value must be a non-null Boolean. It is passed with the password_is_required string
        // id and the passwordError LiveData to ServiceDispatcher.
        val isValid = value as Boolean
        val liveData = viewModel.passwordError
        ServiceDispatcher.dispatchEntry(R.string.password_is_required, isValid, null, 2, liveData)
    }

    private fun dispatch4(target: Any, value: Any?) {
        val activity = target as BetTwoActivity
        val displayState = value as DisplayState?
        if (displayState === DisplayState.SUCCESS) {
            activity.binding.listLayout.visibility = View.VISIBLE
        }
    }

    private fun dispatch5(target: Any, value: Any?) {
        val binding = target as BetKeyboardBinding
        // The value must be a non-null String, which becomes the keyboard header title.
        val title = value as String
        binding.headerView.titleText.text = title
    }

    private fun dispatch6(target: Any, value: Any?) {
        val viewModel = target as BetThreeViewModel
        // Each emission is turned into a Unit on dismissEvent, whatever the value.
        viewModel.dismissEvent.onNext(Unit)
    }

    private fun dispatch7(target: Any, value: Any?) {
        val fragment = target as HomeFragment
        // Opens BetThreeActivity from the fragment's package context with nothing passed as the
        // third argument; the emitted value is ignored.
        DebugUtils.startActivity(
            fragment.getPackageContext(),
            BetThreeActivity::class.java,
            null
        )
    }
}
