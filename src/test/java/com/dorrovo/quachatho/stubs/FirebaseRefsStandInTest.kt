package com.dorrovo.quachatho.stubs

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.helpers.FirebaseRefs
import com.dorrovo.quachatho.data.models.Rabbit
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The app's FirebaseRefs paths over the local database and storage stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseRefsStandInTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        Firebase.auth.signInWithEmailAndPassword("breeder@example.com", "secret")
    }

    private fun readOnce(ref: DatabaseReference): DataSnapshot {
        var result: DataSnapshot? = null
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { result = snapshot }
            override fun onCancelled(error: DatabaseError) = throw AssertionError(error.toString())
        })
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    private fun rabbit(id: Int) = Rabbit(id, "R$id", 2, null, 7, 1700000000000L, "C1", null, 2.5f, "note", null, null)

    @Test
    fun recordWrittenUnderUserReadsBackAsListOrMap() {
        assertTrue(FirebaseRefs.getRabbitRef().toString().contains(Firebase.auth.currentUser!!.uid + "/database/rabbit"))
        FirebaseRefs.getRabbitRef().child("1").setValue(rabbit(1))
        FirebaseRefs.getRabbitRef().child("3").setValue(rabbit(3))

        // Keys 1 and 3 are mostly dense indices: a List with nulls at the gaps.
        val rabbits = readOnce(FirebaseRefs.getRabbitRef())
        assertTrue(rabbits.value is List<*>)
        val list = rabbits.getValue(object : GenericTypeIndicator<List<Rabbit>?>() {})!!
        assertEquals(listOf(null, rabbit(1), null, rabbit(3)), list)

        // Millisecond keys are no indices: a HashMap, as SyncDataManager expects for date_task.
        FirebaseRefs.getDateTaskRef().child("1700000000000").setValue(mapOf("date" to 1700000000000L))
        val dates = readOnce(FirebaseRefs.getDateTaskRef()).value
        assertTrue(dates is HashMap<*, *>)
        assertEquals(setOf("1700000000000"), (dates as Map<*, *>).keys)

        FirebaseRefs.getRabbitRef().child("1").removeValue()
        FirebaseRefs.getRabbitRef().child("3").removeValue()
        assertNull(readOnce(FirebaseRefs.getRabbitRef()).value)
    }

    @Test
    fun nobodySignedInWritesUnderNoUserRoot() {
        Firebase.auth.signOut()
        assertNull(Firebase.auth.currentUser)
        FirebaseRefs.getWeightRef().child("5").setValue(mapOf("id" to 5))
        assertTrue(FirebaseRefs.getWeightRef().toString().endsWith("no_user/database/weight"))
        assertEquals(5L, (readOnce(FirebaseRefs.getWeightRef().child("5")).value as Map<*, *>)["id"])
    }

    @Test
    fun photoPutIntoStorageReadsBackByItsUrl() {
        val bytes = byteArrayOf(1, 2, 3, 42)
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(bytes) }
        val ref = FirebaseRefs.getRabbitImageRef(rabbit(9))
        var uploaded = false
        ref.putFile(Uri.fromFile(photo)).addOnSuccessListener { uploaded = true }
        var url: Uri? = null
        ref.downloadUrl.addOnSuccessListener { url = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(uploaded)
        photo.delete()
        assertArrayEquals(bytes, app.contentResolver.openInputStream(url!!)!!.use { it.readBytes() })

        var failed = false
        ref.delete()
        ref.downloadUrl.addOnFailureListener { failed = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(failed)
    }
}
