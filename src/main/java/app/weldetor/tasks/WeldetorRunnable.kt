/*
 * Maps an integer action code to one of three fragment calls, made when run executes.
 */
package app.weldetor.tasks

import li.yapp.sdk.fragment.YLWeldetorFragment

// actionの値に応じてフラグメントの処理を実行するRunnable
class WeldetorRunnable(val fragment: YLWeldetorFragment, val action : Int ) : Runnable{
    override fun run() {
        when(action) {
            0 -> fragment.redirectToPendingEntry()
            // Code 1 reloads stampcards with true; any code other than 0 or 1 shows the stamped
            // error.
            1 -> fragment.loadStampcards(true)
            else -> fragment.showStampedError()
        }
    }
}
