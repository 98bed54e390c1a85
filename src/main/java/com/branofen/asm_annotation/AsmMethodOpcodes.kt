/*
 * JVM bytecode opcode numbers for static calls, virtual calls and static field reads.
 */
package com.branofen.asm_annotation

/**
 * 方法调用 opcodes
 */
object AsmMethodOpcodes {

    const val INVOKESTATIC = 184

    const val INVOKEVIRTUAL = 182

    const val GETSTATIC = 178
}
