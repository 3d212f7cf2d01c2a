// Stand-in for Minecraft 1.7.10: reads a root compound in the binary tag format, plain or gzip-compressed.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Gzip input is unwrapped, the root's compound id is checked and its name dropped; readCompound
 * and read then recurse through nested compounds and lists by type id.
 */
public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream input) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)))) {
            return func_74794_a(data);
        }
    }

    public static NBTTagCompound func_74794_a(DataInput input) throws IOException {
        if (input.readByte() != 10)
            throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return readCompound(input);
    }

    private static NBTTagCompound readCompound(DataInput input) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        byte id;
        while ((id = input.readByte()) != 0) {
            String key = input.readUTF();
            switch (id) {
                case 1: tag.func_74774_a(key, input.readByte()); break;
                case 2: tag.func_74777_a(key, input.readShort()); break;
                case 3: tag.func_74768_a(key, input.readInt()); break;
                case 4: tag.func_74772_a(key, input.readLong()); break;
                case 5: tag.func_74776_a(key, input.readFloat()); break;
                case 6: tag.func_74780_a(key, input.readDouble()); break;
                case 7: byte[] bytes = new byte[input.readInt()]; input.readFully(bytes); tag.func_74773_a(key, bytes); break;
                case 8: tag.func_74778_a(key, input.readUTF()); break;
                case 11: int[] ints = new int[input.readInt()]; for (int i = 0; i < ints.length; i++) ints[i] = input.readInt(); tag.func_74783_a(key, ints); break;
                default: tag.func_74782_a(key, read(id, input));
            }
        }
        return tag;
    }

    private static NBTBase read(byte id, DataInput input) throws IOException {
        switch (id) {
            case 1: return new NBTTagByte(input.readByte());
            case 2: return new NBTTagShort(input.readShort());
            case 3: return new NBTTagInt(input.readInt());
            case 4: return new NBTTagLong(input.readLong());
            case 5: return new NBTTagFloat(input.readFloat());
            case 6: return new NBTTagDouble(input.readDouble());
            case 8: return new NBTTagString(input.readUTF());
            case 9:
                byte type = input.readByte();
                int count = input.readInt();
                NBTTagList list = new NBTTagList();
                for (int i = 0; i < count; i++)
                    list.func_74742_a(read(type, input));
                return list;
            case 10: return readCompound(input);
            // Byte and int arrays inside lists end here and throw, unlike the game, which reads
            // them.
            default: throw new IOException("Unsupported tag type " + id);
        }
    }
}
