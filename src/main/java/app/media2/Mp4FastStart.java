/*
 * Rewrites a fragmented MP4 so that a segment index sits between the movie header and the media.
 * It splits the input into top-level atoms and reads a timescale from the first positive mdhd and
 * a default sample duration from trex. It then groups each moof with the mdat atoms that follow it
 * and totals their bytes and sample durations. Those totals become sidx references, and the output
 * is the atoms through the last moov, then the sidx, then the moof/mdat groups.
 */
package app.media2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class Mp4FastStart {
    /**
     * Compares each signed byte with a char, so only ASCII codes can match; offset + 3 must lie
     * inside value or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static boolean matchesFourCc(int offset, String fourCc, byte[] value) {
        return value[offset] == fourCc.charAt(0)
                && value[offset + 1] == fourCc.charAt(1)
                && value[offset + 2] == fourCc.charAt(2)
                && value[offset + 3] == fourCc.charAt(3);
    }

    /**
     * Writes the low 32 bits big-endian and drops any higher bits; for example, 0x100000005 writes
     * 00 00 00 05.
     */
    public static void writeUint32(ByteArrayOutputStream out, long value) {
        out.write((int) (value >>> 24) & 0xFF);
        out.write((int) (value >>> 16) & 0xFF);
        out.write((int) (value >>> 8) & 0xFF);
        out.write((int) value & 0xFF);
    }

    /**
     * Returns the word as a signed int. Callers that need it unsigned mask it with 0xFFFFFFFFL,
     * while unmasked size reads turn sizes of 2^31 or more into negatives that fail the below-8
     * checks.
     */
    public static int readUint32(int offset, byte[] value) {
        return ((value[offset] & 0xFF) << 24)
                | ((value[offset + 1] & 0xFF) << 16)
                | ((value[offset + 2] & 0xFF) << 8)
                | (value[offset + 3] & 0xFF);
    }

    /**
     * Takes a fragmented MP4 and returns the atoms up to the last moov, followed by a generated
     * sidx box and then the moof and mdat atoms. Returns null when the input can't be indexed.
     */
    public static byte[] relocateMoov(byte[] source) {
        // The input must be at least 32 bytes and open with an ftyp box at offset 4 before any
        // parsing starts.
        if (source == null || source.length < 32 || !matchesFourCc(4, "ftyp", source)) {
            return null;
        } else {
            int length = source.length;
            List<int[]> atoms = new ArrayList<>();

            int position = 0;
            // Each entry is {start, size}. The scan stops at the first size below 8 or one that
            // runs past the end, and nothing after that point is indexed or copied.
            while (position + 8 <= length) {
                // Masking makes the size unsigned, and the bound check below is done in long so
                // position + rawSize cannot overflow.
                long rawSize = readUint32(position, source) & 0xFFFFFFFFL;
                // A size of 1 announces a 64-bit size after the header; that form isn't read, so
                // the whole input is refused.
                if (rawSize == 1) {
                    return null;
                }
                // A size of 0 runs the box to the end of the input; for example, at position 1000
                // in a 5000-byte file it becomes 4000.
                if (rawSize == 0) {
                    rawSize = (long) (length - position);
                }
                if (rawSize < 8 || position + rawSize > (long) length) {
                    break;
                }
                atoms.add(new int[]{position, (int) rawSize});
                position += (int) rawSize;
            }

            int moovIndex = -1;
            // The loop keeps overwriting moovIndex, so the last moov wins when there are several.
            for (int i = 0; i < atoms.size(); ++i) {
                if (matchesFourCc(atoms.get(i)[0] + 4, "moov", source)) {
                    moovIndex = i;
                }
            }
            if (moovIndex < 0) {
                return null;
            } else {
                int moovStart = atoms.get(moovIndex)[0];
                int moovEnd = moovStart + atoms.get(moovIndex)[1];
                // The moov children are walked for the timescale and the trex default duration.
                // Each nested walk advances by the box's own size and stops at a size below 8 or
                // one that overruns the parent.
                int childPos = moovStart + 8;
                long trexDuration = 0L;
                long movieTimescale = 0L;

                // The step re-reads the size the body already checked to be at least 8, so the
                // walk always advances.
                for (; childPos + 8 <= moovEnd; childPos += readUint32(childPos, source)) {
                    int ptrMoov = readUint32(childPos, source);
                    if (ptrMoov < 8 || childPos + ptrMoov > moovEnd) {
                        break;
                    }

                    if (matchesFourCc(childPos + 4, "trak", source)) {
                        int trakEnd = childPos + ptrMoov;
                        int ptrTrak = childPos + 8;
                        long mdhdResult = 0L;

                        // The label lets the first mdhd found leave both the mdia and trak walks
                        // at once.
                        trakSearch:
                        while (ptrTrak + 8 <= trakEnd) {
                            int mdiaSize = readUint32(ptrTrak, source);
                            if (mdiaSize < 8 || ptrTrak + mdiaSize > trakEnd) {
                                break;
                            }

                            if (matchesFourCc(ptrTrak + 4, "mdia", source)) {
                                int mdiaEnd = ptrTrak + mdiaSize;
                                int ptrMdia = ptrTrak + 8;

                                while (ptrMdia + 8 <= mdiaEnd) {
                                    int trakStuffSize = readUint32(ptrMdia, source);
                                    if (trakStuffSize < 8 || ptrMdia + trakStuffSize > mdiaEnd) {
                                        break;
                                    }

                                    if (matchesFourCc(ptrMdia + 4, "mdhd", source)) {
                                        // Version 1 widens the creation and modification times to
                                        // 64 bits, so the timescale sits at offset 28 instead of
                                        // 20 (8 header, 4 version/flags, then 8 or 16 bytes of
                                        // times).
                                        int version = source[ptrMdia + 8] & 0xFF;
                                        int versionOffset = version == 1 ? 16 : 8;
                                        mdhdResult = readUint32(ptrMdia + 12 + versionOffset, source) & 0xFFFFFFFFL;
                                        break trakSearch;
                                    }

                                    ptrMdia += trakStuffSize;
                                }
                            }

                            ptrTrak += mdiaSize;
                        }

                        // Only the first positive timescale is kept, so later traks never replace
                        // it.
                        if (mdhdResult > 0L && 0L == movieTimescale) {
                            movieTimescale = mdhdResult;
                        }
                    } else if (matchesFourCc(childPos + 4, "mvex", source)) {
                        int mvexEnd = childPos + ptrMoov;
                        int trexStart = childPos + 8;

                        int trexEnd;
                        for (int ptrTrex = trexStart; ptrTrex + 8 <= mvexEnd; ptrTrex = trexEnd) {
                            int trexSize = readUint32(ptrTrex, source);
                            if (trexSize < 8) {
                                break;
                            }

                            trexEnd = ptrTrex + trexSize;
                            if (trexEnd > mvexEnd) {
                                break;
                            }

                            // default_sample_duration sits at offset 20, after the header (8),
                            // version/flags (4), track ID (4) and description index (4); a box
                            // under 32 bytes is skipped. Each matching trex overwrites the value,
                            // so the last one wins.
                            if (matchesFourCc(ptrTrex + 4, "trex", source) && trexSize >= 32) {
                                int trexDefaultDuration = ptrTrex + 8 + 12;
                                trexDuration = readUint32(trexDefaultDuration, source) & 0xFFFFFFFFL;
                            }
                        }
                    }
                }

                // Without a timescale the sidx cannot be written, so the input is refused.
                if (movieTimescale <= 0L) {
                    return null;
                } else {
                    ByteArrayOutputStream fragments = new ByteArrayOutputStream(length);
                    List<long[]> references = new ArrayList<>();
                    int referenceId = 1;
                    int afterMoov = moovIndex + 1;

                    // Each moof after the moov starts a fragment; any atom not taken into a
                    // fragment is left out of the output.
                    while (afterMoov < atoms.size()) {
                        int[] current = atoms.get(afterMoov);
                        if (matchesFourCc(current[0] + 4, "moof", source)) {
                            // The referenced size starts at the moof's own size and adds each
                            // following mdat, which matches the bytes copied for this group. For
                            // example, moof 500 + mdat 20000 + free 8 + mdat 3000 gives 23500.
                            int mdatSize = current[1];

                            int mdatAtom = afterMoov + 1;
                            // The group ends at the next moof or at any atom other than mdat, free
                            // or skip, leaving mdatAtom on the first atom after the group.
                            while (mdatAtom < atoms.size()) {
                                int[] next = atoms.get(mdatAtom);
                                if (matchesFourCc(next[0] + 4, "moof", source)) {
                                    break;
                                }

                                if (!matchesFourCc(next[0] + 4, "mdat", source) && !matchesFourCc(next[0] + 4, "free", source) && !matchesFourCc(next[0] + 4, "skip", source)) {
                                    break;
                                }

                                if (matchesFourCc(next[0] + 4, "mdat", source)) {
                                    mdatSize += next[1];
                                }

                                ++mdatAtom;
                            }

                            int moofStart = current[0];
                            int moofEnd = moofStart + current[1];
                            int moofChild = moofStart + 8;
                            // duration sums over every traf and trun in this moof, and trackId
                            // keeps the last tfhd's ID.
                            long duration = 0L;
                            long trackId = 0L;

                            while (moofChild + 8 <= moofEnd) {
                                int trafSize = readUint32(moofChild, source);
                                if (trafSize < 8) {
                                    break;
                                }

                                if (moofChild + trafSize > moofEnd) {
                                    break;
                                }

                                if (matchesFourCc(moofChild + 4, "traf", source)) {
                                    int trafEnd = moofChild + trafSize;
                                    int ptrTfhd = moofChild + 8;
                                    // Each traf starts from the trex default. A tfhd reached
                                    // before a trun can replace it, because the trun uses whatever
                                    // value is current when it is reached.
                                    long sampleDuration = trexDuration;

                                    while (ptrTfhd + 8 <= trafEnd) {
                                        int boxSize = readUint32(ptrTfhd, source);
                                        if (boxSize < 8) {
                                            break;
                                        }

                                        int boxEnd = ptrTfhd + boxSize;
                                        if (boxEnd > trafEnd) {
                                            break;
                                        }

                                        if (matchesFourCc(ptrTfhd + 4, "tfhd", source)) {
                                            // Only low flag bits are tested, and the track ID
                                            // follows at offset 12. Optional fields start at 16:
                                            // base data offset (8 bytes) if 0x1, description index
                                            // (4) if 0x2, then the default duration if 0x8.
                                            int flags = readUint32(ptrTfhd + 8, source);
                                            trackId = readUint32(ptrTfhd + 8 + 4, source) & 0xFFFFFFFFL;
                                            int ptrTfhdBae = ptrTfhd + 16;
                                            if ((flags & 1) != 0) {
                                                ptrTfhdBae += 8;
                                            }

                                            if ((flags & 2) != 0) {
                                                ptrTfhdBae += 4;
                                            }

                                            if ((flags & 8) != 0) {
                                                sampleDuration = readUint32(ptrTfhdBae, source) & 0xFFFFFFFFL;
                                            }
                                        } else if (matchesFourCc(ptrTfhd + 4, "trun", source)) {
                                            // The sample count is at offset 12, then the optional
                                            // data offset (0x1) and first-sample flags (0x4), 4
                                            // bytes each, come before the per-sample rows.
                                            int flags = readUint32(ptrTfhd + 8, source);
                                            long trunSampleCount = readUint32(ptrTfhd + 8 + 4, source) & 0xFFFFFFFFL;
                                            int ptrTrun = ptrTfhd + 8 + 8;
                                            if ((flags & 1) != 0) {
                                                ptrTrun += 4;
                                            }

                                            if ((flags & 4) != 0) {
                                                ptrTrun += 4;
                                            }
                                            // A row holds duration (0x100), size (0x200), flags
                                            // (0x400) and composition offset (0x800), 4 bytes each
                                            // when present, with duration always first. For
                                            // example, flags 0x301 give 8-byte rows starting at
                                            // offset 20.
                                            int rowSize = 0;
                                            if ((flags & 256) != 0) {
                                                rowSize += 4;
                                            }
                                            if ((flags & 512) != 0) {
                                                rowSize += 4;
                                            }

                                            if ((flags & 1024) != 0) {
                                                rowSize += 4;
                                            }

                                            if ((flags & 2048) != 0) {
                                                rowSize += 4;
                                            }
                                            if ((flags & 256) != 0) {
                                                // Row reads stop at the trun's end, so a sample
                                                // count larger than the box can hold is cut short.
                                                for (long s = 0L; s < trunSampleCount; ++s) {
                                                    int trunRowSize = ptrTrun + (int) ((long) rowSize * s);
                                                    if (trunRowSize + 4 > boxEnd) {
                                                        break;
                                                    }

                                                    duration += readUint32(trunRowSize, source) & 0xFFFFFFFFL;
                                                }
                                            } else {
                                                // Without per-sample durations every sample takes
                                                // the default; for example, 30 samples at 512 add
                                                // 15360.
                                                duration = trunSampleCount * sampleDuration + duration;
                                            }
                                        }

                                        ptrTfhd = boxEnd;
                                    }
                                }

                                moofChild += trafSize;
                            }

                            // A moof with no tfhd leaves the reference ID unchanged; otherwise the
                            // last nonzero track ID seen replaces the initial 1.
                            if (trackId > 0L) {
                                referenceId = (int) trackId;
                            }

                            references.add(new long[]{mdatSize, duration});

                            // Copies only the group's moof and mdat atoms, in order, which makes
                            // up exactly the size recorded in references.
                            for (int moofPlusMdat = afterMoov; moofPlusMdat < mdatAtom; moofPlusMdat++) {
                                int[] single = atoms.get(moofPlusMdat);
                                if (matchesFourCc(single[0] + 4, "moof", source) || matchesFourCc(single[0] + 4, "mdat", source)) {
                                    fragments.write(source, single[0], single[1]);
                                }
                            }

                            afterMoov = mdatAtom;
                        } else {
                            afterMoov++;
                        }
                    }

                    if (references.isEmpty()) {
                        return null;
                    } else {
                        ByteArrayOutputStream sidx = new ByteArrayOutputStream();
                        // The box takes 32 fixed bytes (header 8, version/flags 4, reference ID 4,
                        // timescale 4, earliest time and first offset 8, reserved 2, count 2) plus
                        // 12 per reference; for example, 3 fragments give 68.
                        writeUint32(sidx, references.size() * 12 + 32);
                        // 'sidx'
                        sidx.write(115);
                        sidx.write(105);
                        sidx.write(100);
                        sidx.write(120);
                        writeUint32(sidx, 0L); // version and flags
                        writeUint32(sidx, referenceId);
                        writeUint32(sidx, movieTimescale);
                        writeUint32(sidx, 0L); // earliest presentation time
                        // An offset of 0 holds because the fragments are written directly after
                        // this box.
                        writeUint32(sidx, 0L); // first offset
                        sidx.write(0); // reserved
                        sidx.write(0);
                        sidx.write(references.size() >>> 8 & 0xFF); // reference count
                        sidx.write(references.size() & 0xFF);

                        for (long[] reference : references) {
                            // Masking clears the top bit, marking a media reference rather than
                            // one to another sidx, and keeps 31 bits of size.
                            writeUint32(sidx, reference[0] & 0x7FFFFFFFL); // referenced size
                            writeUint32(sidx, reference[1]); // subsegment duration
                            // The low 28 bits, the SAP delta time, are 0.
                            writeUint32(sidx, 2415919104L); // starts with SAP, SAP type 1
                        }

                        ByteArrayOutputStream out = new ByteArrayOutputStream(sidx.size() + length);

                        // Copies every top-level atom up to and including the last moov, in input
                        // order, so ftyp and any other leading atoms are kept.
                        for (int j = 0; j <= moovIndex; ++j) {
                            int[] atom = atoms.get(j);
                            out.write(source, atom[0], atom[1]);
                        }

                        byte[] linked = sidx.toByteArray();
                        out.write(linked, 0, linked.length);
                        byte[] mdats = fragments.toByteArray();
                        out.write(mdats, 0, mdats.length);
                        return out.toByteArray();
                    }
                }
            }
        }
    }
}
