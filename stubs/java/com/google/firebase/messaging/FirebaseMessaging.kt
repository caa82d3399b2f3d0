// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry serves:
// Google's push service needs Google's servers, so this only remembers the subscribed topics.
// Only what the app calls.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging private constructor() {

    private val topics = mutableSetOf<String>()

    fun subscribeToTopic(topic: String): Task<Void?> {
        synchronized(topics) { topics.add(topic) }
        return done()
    }

    fun unsubscribeFromTopic(topic: String): Task<Void?> {
        synchronized(topics) { topics.remove(topic) }
        return done()
    }

    // An already completed task: there is no server to wait for.
    private fun done(): Task<Void?> = TaskCompletionSource<Void?>().apply { setResult(null) }.task

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
