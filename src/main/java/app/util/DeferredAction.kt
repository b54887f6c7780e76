/*
 * Wraps one of many deferred calls as a Runnable: kind picks the branch in run, and first and
 * second are cast to what that branch needs. Kind 0 is the timeout task DelayedRunner schedules
 * for a token; kinds 1 to 20 forward both values to one static method each; kind 21 runs a
 * Runnable after lowering the thread's priority; kind 22, which the secondary constructor selects,
 * builds an emoji's variant list and links each variant back to it. Any kind outside 0 to 22
 * passes a ResultHandler and a map to ResultHandler.handle.
 */
package app.util

import tokens.Token

import android.os.Process
import android.webkit.WebView

import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p0_2
import com.applovin.impl.r1_2
import com.applovin.impl.s2_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.r_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.impl.y7_2
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.vungle.ads.BaseAd
import com.vungle.ads.e0_2
import com.vungle.ads.internal.network.e_2

import emoji.Emoji
import emojidata.EmojiData
import emojitext.TextEmoji
import results.ResultHandler

import java.util.Arrays
import java.util.HashMap

/** Runs one of several deferred calls, chosen by [kind], on the two captured values. */
class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * Fixes kind to 22, so an action made this way always takes the emoji-variant branch.
     */
    constructor(
        content1: AXAppleEmojiProvider.a_2,
        content2: String
    ) : this(22,content1,content2) {
        EmojiData.emojis // reads the emoji table, which initializes EmojiData
    }

    /**
     * A value of the wrong type for the chosen branch makes its cast throw out of run; no branch
     * catches that.
     */
    override fun run() {
        when(this.kind) {
            0 -> {
                // Fired by DelayedRunner once its timeout elapses: passes the token with code 3 to
                // the runner's tokenTracker.
                val runner = first as DelayedRunner
                val outFlow = second as Token
                runner.tokenTracker.stop(outFlow, 3)
            }

            1 -> {
                // Kinds 1 to 20 only cast and forward the two values, in order, to the named
                // static method.
                h2_2.c(
                    first as h2_2,
                    second as com.applovin.impl.sdk.ad.b_2
                )
            }

            2 -> {
                l2_2.o(
                    first as AppLovinBidTokenCollectionListener,
                    second as String
                )
            }

            3 -> {
                l2_2.f(
                    first as AppLovinAdVideoPlaybackListener,
                    second as AppLovinAd
                )
            }

            4 -> {
                l2_2.D(
                    first as AppLovinAdDisplayListener,
                    second as String
                )
            }

            5 -> {
                MaxAdViewImpl.c(
                    first as MaxAdViewImpl,
                    second as s2_2
                )
            }

            6 -> {
                MaxFullscreenAdImpl.c(
                    first as MaxFullscreenAdImpl,
                    second as String
                )
            }

            7 -> {
                MaxFullscreenAdImpl.b_2.b(
                    first as MaxFullscreenAdImpl.b_2,
                    second as MaxAd
                )
            }

            8 -> {
                MaxFullscreenAdImpl.b_2.f(
                    first as MaxFullscreenAdImpl.b_2,
                    second as t2_2
                )
            }

            9 -> {
                p0_2.a(
                    first as p0_2,
                    second as android.app.Activity
                )
            }

            10 -> {
                r1_2.h(
                    first as r1_2,
                    second as String
                )
            }

            11 -> {
                s3_2.b(
                    first as s3_2,
                    second as WebView
                )
            }

            12 -> {
                com.applovin.impl.sdk.k_2.n(
                    first as com.applovin.impl.sdk.k_2,
                    second as AppLovinSdkInitializationConfiguration
                )
            }

            13 -> {
                l_2.a(
                    first as l_2,
                    second as AppLovinBidTokenCollectionListener
                )
            }

            14 -> {
                n_2.b(
                    first as n_2,
                    second as kotlin.Long
                )
            }

            15 -> {
                r_2.a(
                    first as r_2,
                    second as kotlin.String
                )
            }

            16 -> {
                ImageViewUtils.f(
                    first as android.net.Uri,
                    second as android.widget.ImageView
                )
            }

            17 -> {
                y7_2.e(
                    first as y7_2,
                    second as kotlin.String
                )
            }

            18 -> {
                BaseAd.a(
                    first as BaseAd,
                    second as e0_2
                )
            }

            19 -> {
                e_2.a(
                    first as e_2,
                    second as kotlin.String
                )
            }

            20 -> {
                com.vungle.ads.internal.ui.c_2.b(
                    first as com.vungle.ads.internal.ui.c_2,
                    second as WebView
                )
            }

            21 -> {
                // Kind 21 ignores first and runs the Runnable in second on the current thread.
                val runnable = second as Runnable

                try {
                    // Any Throwable from the priority change is swallowed so the wrapped task
                    // still runs; a lowered priority is never restored and stays on the thread
                    // afterwards.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (e: Throwable) {
                    // Ignore
                }

                runnable.run()
            }
            22 -> {
                // The emoji receives the variants; fileName is both the key into
                // EmojiData.variants and the text the variants are built from.
                val baseEmoji = this.first as AXAppleEmojiProvider.a_2
                val fileName = this.second as String

                val map = EmojiData.variants
                val contains = map.containsKey(fileName)
                var versions : Array<String> = emptyArray()
                if (contains) {
                    // Element 0 is skipped, so an entry of n strings yields n - 1 variants: six
                    // give five, one gives none. An empty entry makes size2 -1 and Array throws.
                    val strs = map[fileName] as Array<String>
                    val size2 = strs.size - 1
                    versions = Array(size2) { "" }
                    System.arraycopy(strs, 1, versions, 0, size2)
                } else {
                    // Without an entry, one variant is built per element of colors, five in all,
                    // with index c2 picking the matching string in the when below.
                    val colors = arrayOf("\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff")
                    versions = Array(colors.size) { String() }
                    for (c2 in colors.indices) {
                        val formattedColor = when (c2) {
                            0 -> "\ud83c\udffb"
                            1 -> "\ud83c\udffc"
                            2 -> "\ud83c\udffd"
                            3 -> "\ud83c\udffe"
                            4 -> "\ud83c\udfff"
                            else -> ""
                        }

                        // All five strings are stripped first, so the one appended below replaces
                        // any already present instead of adding a second.
                        var clearEmoji = fileName.replace("\ud83c\udffb", "")
                            .replace("\ud83c\udffc", "")
                            .replace("\ud83c\udffd", "")
                            .replace("\ud83c\udffe", "")
                            .replace("\ud83c\udfff", "")

                        var foot: String? = null
                        // When the char with code 8205 is second or third from the end, that 2- or
                        // 3-char tail becomes foot. The 2-char test wins if both hold, and strings
                        // of 2 chars or fewer stay whole. Example: 7 chars with that char at index
                        // 5 gives foot chars 5 to 6 and keeps chars 0 to 4.
                        if (clearEmoji.length > 2 && clearEmoji[clearEmoji.length - 2] == 8205.toChar()) {
                            foot = clearEmoji.substring(clearEmoji.length - 2, clearEmoji.length)
                            clearEmoji = clearEmoji.substring(0, clearEmoji.length - 2)
                        } else if (clearEmoji.length > 3 && clearEmoji[clearEmoji.length - 3] == 8205.toChar()) {
                            foot = clearEmoji.substring(clearEmoji.length - 3, clearEmoji.length)
                            clearEmoji = clearEmoji.substring(0, clearEmoji.length - 3)
                        }

                        // The result is clearEmoji, then the color, then foot if one was cut, so
                        // the color goes before the tail.
                        var valueEmoji = clearEmoji + formattedColor
                        foot?.let { valueEmoji = valueEmoji + it }
                        versions[c2] = valueEmoji

                    }
                }

                val list2 = versions
                // Each variant string becomes a TextEmoji with an empty second argument, in the
                // same order as versions.
                val uVarArr = arrayOfNulls<TextEmoji>(list2.size)
                for (i in list2.indices) {
                    val raw_emoji = list2[i]
                    uVarArr[i] = TextEmoji(
                        raw_emoji,
                        emptyArray()
                    )
                }

                with (baseEmoji) {
                    // An empty array, which comes from an entry holding one string, gives
                    // Emoji.NO_VARIANTS. Otherwise variants is a fixed-size list backed by
                    // uVarArr.
                    variants = if (uVarArr.isEmpty()) {
                        Emoji.NO_VARIANTS
                    } else {
                        Arrays.asList(*uVarArr)
                    }
                    // Every slot was filled by the loop above, so the !! cannot fail. Setting base
                    // links each variant back to baseEmoji, completing the two-way link.
                    for (uVar in uVarArr) {
                        uVar!!.base = this
                    }

                }

            }

            else -> {
                // Any kind outside 0 to 22 lands here, including negative values.
                val invocation = first as ResultHandler
                val buf = second as HashMap<*, *>
                ResultHandler.handle(invocation, buf)
            }
        }
    }
}
