// Stand-in for Minecraft 1.7.10: reads and writes a root compound in the binary tag format, plain or gzip-compressed.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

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

    public static void func_74800_a(NBTTagCompound tag, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        write(tag, output);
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
            default: throw new IOException("Unsupported tag type " + id);
        }
    }

    private static void write(NBTBase tag, DataOutput output) throws IOException {
        switch (tag.func_74732_a()) {
            case 1: output.writeByte(((NBTTagByte) tag).func_150290_f()); break;
            case 2: output.writeShort(((NBTTagShort) tag).func_150289_e()); break;
            case 3: output.writeInt(((NBTTagInt) tag).func_150287_d()); break;
            case 4: output.writeLong(((NBTTagLong) tag).func_150291_c()); break;
            case 5: output.writeFloat(((NBTTagFloat) tag).func_150288_h()); break;
            case 6: output.writeDouble(((NBTTagDouble) tag).func_150286_g()); break;
            case 8: output.writeUTF(((NBTTagString) tag).func_150285_a_()); break;
            case 9:
                NBTTagList list = (NBTTagList) tag;
                output.writeByte(list.func_150303_d());
                output.writeInt(list.func_74745_c());
                for (NBTBase element : list.field_74747_a)
                    write(element, output);
                break;
            case 10:
                NBTTagCompound compound = (NBTTagCompound) tag;
                for (String key : compound.func_150296_c()) {
                    byte id = compound.func_150299_b(key);
                    output.writeByte(id);
                    output.writeUTF(key);
                    if (id == 7) {
                        byte[] bytes = compound.func_74770_j(key);
                        output.writeInt(bytes.length);
                        output.write(bytes);
                    } else if (id == 11) {
                        int[] ints = compound.func_74759_k(key);
                        output.writeInt(ints.length);
                        for (int value : ints)
                            output.writeInt(value);
                    } else {
                        write(compound.func_74781_a(key), output);
                    }
                }
                output.writeByte(0);
                break;
            default: throw new IOException("Unsupported tag type " + tag.func_74732_a());
        }
    }
}
