package com.videogo.util

import org.w3c.dom.Element
import org.w3c.dom.Node
import java.io.StringReader
import java.lang.reflect.Modifier
import javax.xml.XMLConstants
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * Plain XML for the device (ISAPI) bodies: an object becomes one element named after its class
 * with one child element per field, and an answer's child elements fill the fields of the same
 * name. Only text, number and boolean fields are written and read.
 */
object XmlUtils {

    /** The object as `<ClassName><field>value</field>...</ClassName>`; null fields are left out. */
    @JvmStatic
    @Throws(Exception::class)
    fun toXml(obj: Any): String {
        val builder = StringBuilder()
        val root = obj.javaClass.simpleName
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
        builder.append('<').append(root).append('>')
        for (field in fields(obj.javaClass)) {
            val value = field.get(obj) ?: continue
            builder.append('<').append(field.name).append('>')
                .append(escape(value.toString()))
                .append("</").append(field.name).append('>')
        }
        builder.append("</").append(root).append('>')
        return builder.toString()
    }

    /**
     * A new object of [clazz] whose fields take the text of the root's child elements of the same
     * name; null when [xml] is empty or not XML.
     */
    @JvmStatic
    fun <T> formXml(xml: String?, clazz: Class<T>): T? {
        if (xml.isNullOrEmpty()) {
            return null
        }
        val document = try {
            val factory = DocumentBuilderFactory.newInstance()
            runCatching { factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true) }
            runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            factory.isExpandEntityReferences = false
            val builder = factory.newDocumentBuilder()
            builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            builder.parse(InputSource(StringReader(xml)))
        } catch (e: Exception) {
            LogUtil.warnLog("XmlUtils", "not XML: ${e.message}")
            return null
        }
        val result = clazz.getDeclaredConstructor().newInstance()
        val children = document.documentElement.childNodes
        val byName = fields(clazz).associateBy { it.name }
        for (i in 0 until children.length) {
            val node = children.item(i)
            if (node.nodeType != Node.ELEMENT_NODE) {
                continue
            }
            val field = byName[(node as Element).tagName] ?: continue
            val text = node.textContent.trim()
            val value: Any? = when (field.type) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> text.toIntOrNull()
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> text.toLongOrNull()
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> text.toBoolean()
                String::class.java -> text
                else -> null
            }
            if (value != null) {
                field.set(result, value)
            }
        }
        return result
    }

    private fun fields(clazz: Class<*>) = clazz.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
