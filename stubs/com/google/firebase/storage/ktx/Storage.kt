// Stand-in for firebase-storage-ktx: the `Firebase.storage` extension over the local
// FirebaseStorage stand-in.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
