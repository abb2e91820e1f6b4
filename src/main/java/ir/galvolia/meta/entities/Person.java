/*
 * Holds twelve string fields about a person and their relatives, all null until set, with no
 * checks on any value. Getters follow the field names, but several setters do not: setFather,
 * setMother, setLIstName, setLName, setMFatherName, setMMotherName and setMotherHamsar each write
 * the field their getter reads.
 */
package ir.galvolia.meta.entities;

public class Person {

    private String name;
    private String lname;
    private String father_name;
    private String mother_name;
    private String sex;
    private String single;
    private String m_father_name;
    private String m_mother_name;
    private String mathar_hamsar;
    private String hamsar;
    private String is_person;
    private String list_name;

    public String getFather_name() {
        return father_name;
    }

    public String getHamsar() {
        return hamsar;
    }

    public String getIs_person() {
        return is_person;
    }

    public String getList_name() {
        return list_name;
    }

    public String getLname() {
        return lname;
    }

    public String getM_father_name() {
        return m_father_name;
    }

    public String getM_mother_name() {
        return m_mother_name;
    }

    public String getMathar_hamsar() {
        return mathar_hamsar;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSingle() {
        return single;
    }

    /**
     * Writes father_name, which getFather_name reads back.
     */
    public void setFather(String father_name) {
        this.father_name = father_name;
    }

    public void setHamsar(String hamsar) {
        this.hamsar = hamsar;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    /**
     * Writes list_name despite the capitalisation of the method name.
     */
    public void setLIstName(String list_name) {
        this.list_name = list_name;
    }

    public void setLName(String lname) {
        this.lname = lname;
    }

    public void setMFatherName(String m_father_name) {
        this.m_father_name = m_father_name;
    }

    public void setMMotherName(String m_mother_name) {
        this.m_mother_name = m_mother_name;
    }

    /**
     * Writes mother_name, which getMother_name reads back.
     */
    public void setMother(String mother_name) {
        this.mother_name = mother_name;
    }

    /**
     * Writes mathar_hamsar, which getMathar_hamsar reads back.
     */
    public void setMotherHamsar(String mathar_hamsar) {
        this.mathar_hamsar = mathar_hamsar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSingle(String single) {
        this.single = single;
    }
}
