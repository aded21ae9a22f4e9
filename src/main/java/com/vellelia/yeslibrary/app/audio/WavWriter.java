/*
 * Writes raw PCM audio into a WAV file in three stages. The constructor opens the output stream
 * and at once writes a 44-byte RIFF header whose two size fields are still zero. Each write
 * appends sample bytes and adds their count to totalSize. onEnd reopens the same path with
 * RandomAccessFile and patches the RIFF size at offset 4 and the data size at offset 40. Callers
 * must call onEnd after the last write, or both size fields stay zero, and release closes both
 * handles.
 */
package com.vellelia.yeslibrary.app.audio;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter extends AudioWriter {
    private final int sampleRateInHz;
    private final int bitsPerSample;
    private final int channelNum;
    private final String outPath;

    private DataOutputStream out;
    private RandomAccessFile wavFile;

    /**
     * Running count of sample bytes written after the header; onEnd casts it to int for the 4-byte
     * size fields.
     */
    private  long  totalSize;
    /**
     * 构造wave写入器
     * @param sampleRateInHz 采样率
     * @param bitsPerSample 单个采样的大小，16表示单个采样用两个字节保存
     * @param channelNum    通道数量
     * @param outPath      wave文件保存位置
     */
    public WavWriter(int sampleRateInHz, int bitsPerSample, int channelNum, String outPath) throws Exception {
        this.sampleRateInHz = sampleRateInHz;
        this.bitsPerSample = bitsPerSample;
        this.channelNum = channelNum;
        this.outPath = outPath;
        out = new DataOutputStream(new FileOutputStream(outPath));
        writeHeader();
    }

    @Override
    public void write(byte[] buffer, int readSize) throws Exception {
        // Only the first readSize bytes of buffer are audio, so the rest of a reused buffer is
        // never written.
        out.write(buffer,0,readSize);
        totalSize += readSize;
    }

    @Override
    public void onEnd() throws Exception{
        wavFile = new RandomAccessFile(outPath, "rw");
        wavFile.seek(WavFileHeader.WAV_CHUNK_SIZE_OFFSET);
        // The RIFF chunk size counts everything after its own 8 bytes: 36 header bytes plus the
        // data, so 1000 data bytes give 1036.
        wavFile.write(intToByteArray((int)(totalSize + WavFileHeader.WAV_CHUNK_SIZE_EXCLUDE_DATA)),0,4);
        wavFile.seek(WavFileHeader.WAV_SUB_CHUNK_SIZE_OFFSET);
        wavFile.write(intToByteArray((int)totalSize),0,4);
    }

    @Override
    public void release() throws Exception{
        // Each handle is nulled after closing, so a second release call does nothing.
        if (out != null) {
            out.close();
            out = null;
        }
        if (wavFile != null) {
            wavFile.close();
            wavFile = null;
        }
    }

    /**
     * Field order must match the RIFF layout byte for byte, because onEnd patches sizes at fixed
     * offsets. writeBytes writes one byte per char, so each four-character ID takes four bytes.
     * The 4+4+4+4+4+2+2+4+4+2+2+4+4 bytes add up to 44, with the data size at 40.
     */
    private void writeHeader() throws Exception{
        WavFileHeader header = new WavFileHeader(sampleRateInHz,bitsPerSample,channelNum);
        out.writeBytes(header.mChunkID);
        out.write(intToByteArray(header.mChunkSize), 0, 4);
        out.writeBytes(header.mFormat);
        out.writeBytes(header.mSubChunk1ID);
        out.write(intToByteArray(header.mSubChunk1Size), 0, 4);
        out.write(shortToByteArray(header.mAudioFormat), 0, 2);
        out.write(shortToByteArray(header.mNumChannel), 0, 2);
        out.write(intToByteArray(header.mSampleRate), 0, 4);
        out.write(intToByteArray(header.mByteRate), 0, 4);
        out.write(shortToByteArray(header.mBlockAlign), 0, 2);
        out.write(shortToByteArray(header.mBitsPerSample), 0, 2);
        out.writeBytes(header.mSubChunk2ID);
        out.write(intToByteArray(header.mSubChunk2Size), 0, 4);
    }

    /**
     *
     * typedef struct
     {
     ID RIFF_ID;                            ///< RIFF标识,必须是“RIFF”
     DWORD RIFF_Size;                     ///< 整个文件的长度,以字节为单位
     ID WAVE_ID;                          ///< WAVE标识,必须是“WAVE”
     ID FMT_ID;                             ///< fmt标识,必须是“fmt”
     DWORD FMT_Size;                      ///< 数据块长度,线性PCM为16
     WORD Format_Tag;                     ///< 数据格式类型,这里只定义线性PCM的值
     WORD Channel;                        ///< 声道数,单声道为1，双声道为2
     DWORD Samples;                       ///< 采样率,即每秒多少样本数
     DWORD Bytes;                         ///< 每秒字节数,等于Channel*采样率*量化位数/字节位数
     WORD Unit;                           ///< 对齐,等于Channel*量化位数/字节位数
     WORD Pcm_Bits;                       ///< 每样本位数,4位/8位/16位
     ID DATA_ID;                            ///< 数据标识,必须是“data”
     DWORD DATA_Size;                     ///< 数据大小,以字节为单位
     }Header;
     */
    private static class WavFileHeader {
        /**
         * PCM chunk size excluding data chunk
         */
        private static final int WAV_CHUNK_SIZE_EXCLUDE_DATA = 36;

        /**
         * WAV chunk size offset
         */
        private static final int WAV_CHUNK_SIZE_OFFSET = 4;

        /**
         * WAV sub chunk size offset
         */
        private static final int WAV_SUB_CHUNK_SIZE_OFFSET = 40;
        /**
         * chunk ID, "RIFF"
         */
        private String mChunkID = "RIFF";
        /**
         * chunk size
         */
        private int mChunkSize = 0;
        /**
         * format, "WAVE"
         */
        private String mFormat = "WAVE";
        /**
         * sub chunk 1 id, "fmt "
         */
        private String mSubChunk1ID = "fmt ";
        /**
         * sub chunk 1 size
         */
        private int mSubChunk1Size = 16;

        /**
         * audio format, 1
         */
        private short mAudioFormat = 1;
        /**
         * channel number
         */
        private short mNumChannel = 1;
        /**
         * sample rate
         */
        private int mSampleRate = 8000;
        /**
         * byte rate
         */
        private int mByteRate = 0;
        /**
         * block align
         */
        private short mBlockAlign = 0;
        /**
         * bits per sample
         */
        private short mBitsPerSample = 8;
        /**
         * sub chunk 2 id, "data"
         */
        private String mSubChunk2ID = "data";
        /**
         * sub chunk 2 size
         */
        private int mSubChunk2Size = 0;

        /**
         * Derives the rates from the arguments, for example 16000 Hz, 16 bits and 1 channel give
         * byteRate 16000*1*16/8 = 32000 and blockAlign 1*16/8 = 2.
         */
        private WavFileHeader(final int sampleRateInHz, final int bitsPerSample, final int channelNum) {
            mSampleRate = sampleRateInHz;
            mBitsPerSample = (short) bitsPerSample;
            mNumChannel = (short) channelNum;
            mByteRate = mSampleRate * mNumChannel * mBitsPerSample / 8;
            mBlockAlign = (short) (mNumChannel * mBitsPerSample / 8);
        }
    }



    /**
     * RIFF stores integers little-endian, so 36 becomes the bytes 24 00 00 00.
     */
    private static byte[] intToByteArray(int data){
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data).array();
    }

    private static byte[] shortToByteArray(short data){
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(data).array();
    }

}
