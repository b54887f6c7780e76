/*
 * Sets an Int on the target by wrapping it in w7.a_2 and passing it to f, and reads it back from
 * field a of b().
 */
package app.animation

object ColorValueProperty : AnimationProperty<s7.d_2.c_2<w7.a_2>>() {

    override fun set(value: Int, target: s7.d_2.c_2<w7.a_2>) {
        target.f(w7.a_2(value))
    }

    override fun get(target: s7.d_2.c_2<w7.a_2>): Int {
        return (target.b() as w7.a_2).a
    }
}
