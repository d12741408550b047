// Stand-in for firebase-common-ktx's `Firebase` object (not in the firebase-common 20.1.0 on the
// class path): the receiver of the `Firebase.auth`, `Firebase.database` and `Firebase.storage`
// extensions of the local stand-ins.
package com.google.firebase.ktx

object Firebase
