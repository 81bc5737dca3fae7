/*
 * Encodes a JSON envelope with the xor helper and a key, then checks two things.
 * XorConverter.parse with the same key restores the exact text. toModel decodes the same bytes
 * into Envelope and fills it with the typed Payload.
 */
package com.weltarel.examiner.core.network

import com.weltarel.examiner.core.utils.xor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class XorConverterTest {

    class Envelope<T>(override var data: T?, override val code: Int?, override val message: String?) :
        IGeneralResponse<T> {
        override fun isSuccess() = code == 200
    }

    data class Payload(val id: Int, val name: String)

    @Test
    fun encodedBodyDecodesWithItsKeyIntoTheTypedModel() {
        val key = "k3y!"
        val json = """{"data":{"id":7,"name":"Peel"},"code":200,"message":"ok"}"""
        /**
         * The text is encoded with the same key that parse and toModel receive below.
         */
        val encoded = json xor key

        assertNotEquals(json, encoded)
        assertEquals(json, XorConverter.parse(encoded, key))
        /**
         * toModel takes both the payload type and the envelope type, and the envelope carries the
         * payload in data.
         */
        val model = XorConverter.toModel<Payload, Envelope<Payload>>(encoded, key)
        assertEquals(Payload(7, "Peel"), model.data)
        assertEquals(200, model.code)
    }
}
