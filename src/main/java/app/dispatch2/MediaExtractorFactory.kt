package app.dispatch2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.util.ExoFlags
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.TimestampAdjuster
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import java.util.Collections

/** Shared implementation of several small callbacks; [mode] selects the behaviour. */
class MediaExtractorFactory(
    private val mode: Int
) : ListenerSet.IterationFinishedEvent<AnalyticsListener?>, ExtractorsFactory,
    Action, SingleOnSubscribe<Any> {

    /**
     * Modes with no case here, such as 12 and 21, fall through to a WAV-only factory.
     */
    override fun createExtractors(): Array<Extractor> = when(mode) {
        6 -> arrayOf()
        7 -> arrayOf(AmrExtractor())
        8 -> arrayOf(FlacExtractor(0))
        9 -> arrayOf(FlvExtractor())
        10 -> arrayOf(MatroskaExtractor(0))
        // This long value equals Long.MIN_VALUE + 1, which the library uses as its unset time
        // constant.
        11 -> arrayOf(Mp3Extractor(0, -9223372036854775807L))
        13 -> arrayOf(FragmentedMp4Extractor(0, null, null, Collections.emptyList()))
        14 -> arrayOf(Mp4Extractor(0))
        15 -> arrayOf(OggExtractor())
        16 -> arrayOf(Ac3Extractor())
        17 -> arrayOf(Ac4Extractor())
        18 -> arrayOf(AdtsExtractor(0))
        19 -> arrayOf(PsExtractor())
        // The value 112800 is passed as the TS extractor's buffer size argument.
        20 -> arrayOf(
            TsExtractor(
                1,
                TimestampAdjuster(
                    0
                ),
                DefaultTsPayloadReaderFactory(
                    0
                ),
                112800
            )
        )
        else -> arrayOf(WavExtractor())
    }

    /**
     * The single always completes at once with an empty list and never signals an error.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val emptyList = emptyList<Any>()
        emitter.onSuccess(emptyList)
    }

    override fun invoke(listener: AnalyticsListener?, eventFlags: ExoFlags) {
        // Nothing to do once an iteration has finished.
    }

    override fun run() {
    }

    /**
     * Each shared instance is stateless apart from its mode, so any number of callers can share
     * one.
     */
    companion object {
        @JvmField
        val wavExtractorFactory = MediaExtractorFactory(0)

        @JvmField
        val flacExtractorFactory = MediaExtractorFactory(8)

        @JvmField
        val flvExtractorFactory = MediaExtractorFactory(9)

        @JvmField
        val mp3ExtractorFactory = MediaExtractorFactory(11)

        @JvmField
        val fallbackExtractorFactory = MediaExtractorFactory(12)

        @JvmField
        val mp4ExtractorFactory = MediaExtractorFactory(14)

        @JvmField
        val oggExtractorFactory = MediaExtractorFactory(15)

        @JvmField
        val ac3ExtractorFactory = MediaExtractorFactory(16)

        @JvmField
        val ac4ExtractorFactory = MediaExtractorFactory(17)

        @JvmField
        val adtsExtractorFactory = MediaExtractorFactory(18)

        @JvmField
        val psExtractorFactory = MediaExtractorFactory(19)

        @JvmField
        val tsExtractorFactory = MediaExtractorFactory(20)

        @JvmField
        val unusedWavExtractorFactory = MediaExtractorFactory(21)

        @JvmField
        val softwareCodecFilter = MediaExtractorFactory(22)

        @JvmField
        val defaultCodecFilter = MediaExtractorFactory(23)

        @JvmField
        val googleOmxFilter = MediaExtractorFactory(24)

        @JvmField
        val genericCodecFilter = MediaExtractorFactory(25)

        @JvmField
        val couponNoopRunnable = MediaExtractorFactory(26)

        @JvmField
        val couponRunnable = MediaExtractorFactory(27)

        @JvmField
        val emptyEmitterSubscriber = MediaExtractorFactory(28)

        @JvmField
        val eventFinishedHandler = MediaExtractorFactory(29)
    }
}
