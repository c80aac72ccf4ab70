/*
 * Holds one driver's id, two name fields, a sex code, a face photo and a team. It is Serializable,
 * so a DriverInfo can be written out and read back whole with Java serialization.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/** A driver (driver list, driver details, tracking screen). */
public class DriverInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
     * renaming a field makes earlier serialized copies unreadable.
     */
    private String id;
    private String name;
    private String cn_name;
    /** 1 = woman, other = man */
    private int sex;
    private String facePhoto;
    private String teamName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
