/*
 * Connects to a paired Bluetooth device over RFCOMM when called, storing the chosen device, its
 * socket and both streams on DeviceInfo.
 */
package app.helpers

import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable

class BluetoothConnector(private val DeviceInfo :DeviceInfo,private  val pairedDeviceIndex:Int) : Callable<Unit> {
    
    @Throws(IOException::class)
    override fun call() {
        DeviceInfo.device = DeviceInfo.devices[pairedDeviceIndex]
       
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb") //Standard SerialPortService ID
        DeviceInfo.socket = DeviceInfo.device!!.createRfcommSocketToServiceRecord(uuid)
       
        // isConnected is set only after connect() returns, so a thrown IOException leaves it
        // unchanged.
        DeviceInfo.socket?.connect()
        DeviceInfo.outputStream = DeviceInfo.socket?.outputStream
        DeviceInfo.inputStream = DeviceInfo.socket?.inputStream

        DeviceInfo.isConnected=true
    }
}
