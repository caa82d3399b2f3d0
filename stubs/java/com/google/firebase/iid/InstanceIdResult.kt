// Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry serves: the result
// carrying this installation's push token (Google's servers are not reachable). Only what the app
// calls.
package com.google.firebase.iid

class InstanceIdResult(val token: String)
