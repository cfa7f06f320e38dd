/*
 * Runnable that enables the given Bluetooth adapter when action is 1 and disables it for any other
 * value; the adapter must not be null.
 */
package app.events;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothToggleTask implements Runnable {
    public final int action;
    public final BluetoothAdapter adapter;

    public BluetoothToggleTask(int i, BluetoothAdapter bluetoothAdapter) {
        this.action = i;
        this.adapter = bluetoothAdapter;
    }

    @Override
    public final void run() {
        int i = this.action;
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (i == 1) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }
}
