package app.helpers

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.ui3.DisplayState
import java.io.InputStream
import java.io.OutputStream
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The Bluetooth receipt printer connection: the paired devices, the chosen one, its serial
 * socket and streams, and the state the screens observe. BluetoothConnector fills it in.
 */
class DeviceInfo {

    val devices: ArrayList<BluetoothDevice> = ArrayList()
    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    var isConnected: Boolean = false

    val displayState: BehaviorSubject<DisplayState> = BehaviorSubject.create()
    /** String resource ids of messages to show, such as "ready to print". */
    val messageRes: PublishSubject<Int> = PublishSubject.create()
    /** String resource ids to show as a toast. */
    val toastMessage: PublishSubject<Int> = PublishSubject.create()
    /** String resource ids to show as an error. */
    val errorMessage: PublishSubject<Int> = PublishSubject.create()
    val disposeBag = CompositeDisposable()
}
