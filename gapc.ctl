# gapc.ctl: the tables of the outpatient code editor engine com.ralmemex.groupers.gapc
# A small sample of public code sets; the APC, status and payment indicator values are samples.
# One row a line, fields split by '|', the first field names the table; blank lines and lines
# starting with '#' are skipped. Dates are yyyyMMdd; an empty thru date has no end.
#
# VERSION|from|thru|version id (8 characters)|diagnosis code set (9 ICD-9, 0 ICD-10)
VERSION|20140101|20150930|2014.1.0|9
VERSION|20151001|20191231|2015.4.0|0
VERSION|20200101|20231231|2020.1.0|0
#
# DX|code set|code|from|thru|sex (1 male only, 2 female only, empty either)|lowest age|highest age|description
DX|9|29040|20140101|20150930||||Vascular dementia, uncomplicated
DX|9|29041|20140101|20150930||||Vascular dementia, with delirium
DX|9|4019|20140101|20150930||||Unspecified essential hypertension
DX|9|78650|20140101|20150930||||Chest pain, unspecified
DX|9|486|20140101|20150930||||Pneumonia, organism unspecified
DX|9|185|20140101|20150930|1|||Malignant neoplasm of prostate
DX|9|650|20140101|20150930|2|12|55|Normal delivery
DX|0|F0150|20151001|20220930||||Vascular dementia without behavioral disturbance
DX|0|F0151|20151001|20220930||||Vascular dementia with behavioral disturbance
DX|0|I10|20151001|||||Essential (primary) hypertension
DX|0|R079|20151001|||||Chest pain, unspecified
DX|0|J189|20151001|||||Pneumonia, unspecified organism
DX|0|E119|20151001|||||Type 2 diabetes mellitus without complications
DX|0|C61|20151001||1|||Malignant neoplasm of prostate
DX|0|N400|20151001||1|||Benign prostatic hyperplasia without lower urinary tract symptoms
DX|0|O80|20151001||2|12|55|Encounter for full-term uncomplicated delivery
DX|0|P0730|20151001|||0|0|Preterm newborn, unspecified weeks of gestation
#
# PROC|HCPCS|from|thru|status indicator|payment indicator|APC|sex (1 male only, 2 female only)|description
PROC|G0008|20140101||S|1|01491||Administration of influenza virus vaccine
PROC|G0101|20140101||S|1|05734|2|Cervical or vaginal cancer screening; pelvic and clinical breast examination
PROC|G0102|20140101||N|1|00000|1|Prostate cancer screening; digital rectal examination
PROC|G0103|20140101||A|2|00000|1|Prostate cancer screening; prostate specific antigen test (PSA)
PROC|G0463|20140101||V|1|05012||Hospital outpatient clinic visit for assessment and management of a patient
PROC|J1100|20140101||N|1|00000||Injection, dexamethasone sodium phosphate, 1 mg
PROC|Q0091|20140101||S|1|05734|2|Screening papanicolaou smear; obtaining, preparing and conveyance of cervical or vaginal smear to laboratory
#
# MOD|modifier|from|thru|description
MOD|LT|20140101||Left side
MOD|RT|20140101||Right side
MOD|GA|20140101||Waiver of liability statement issued as required by payer policy, individual case
MOD|GY|20140101||Item or service statutorily excluded, does not meet the definition of any Medicare benefit
MOD|KX|20140101||Requirements specified in the medical policy have been met
MOD|XE|20150101||Separate encounter
#
# REV|revenue code|from|thru|description
REV|0250|20140101||Pharmacy, general
REV|0300|20140101||Laboratory, general
REV|0450|20140101||Emergency room, general
REV|0510|20140101||Clinic, general
REV|0636|20140101||Drugs requiring detailed coding
REV|0771|20140101||Vaccine administration
#
# EDIT|edit number|from|thru|disposition (the DISP column it counts in, 2-7)|description
EDIT|001|20140101||4|Invalid diagnosis code
EDIT|002|20140101||4|Diagnosis and age conflict
EDIT|003|20140101||4|Diagnosis and sex conflict
EDIT|006|20140101||4|Invalid procedure code
EDIT|008|20140101||4|Procedure and sex conflict
EDIT|022|20140101||4|Invalid modifier
EDIT|023|20140101||6|Service date outside the From-Thru dates of the claim
EDIT|041|20140101||4|Invalid revenue code
#
# EDSP|disposition column|name (the edit disposition text of the edits that count in it)
EDSP|2|Claim rejection
EDSP|3|Claim denial
EDSP|4|Claim returned to provider
EDSP|5|Claim suspension
EDSP|6|Line item rejection
EDSP|7|Line item denial
#
# DISP|column (1 overall, 2 claim rejection, 3 claim denial, 4 return to provider, 5 suspension,
#      6 line item rejection, 7 line item denial)|value|description
DISP|1|0|No edits present on claim
DISP|1|1|Only edits present are for line item rejection or denial
DISP|1|2|Claim rejected, denied, suspended or returned to provider
DISP|2|0|No claim rejection edits
DISP|2|1|One or more edits present that cause the claim to be rejected
DISP|3|0|No claim denial edits
DISP|3|1|One or more edits present that cause the claim to be denied
DISP|4|0|No edits that return the claim to the provider
DISP|4|1|One or more edits present that cause the claim to be returned to the provider
DISP|5|0|No suspension edits
DISP|5|1|One or more edits present that cause the claim to be suspended
DISP|6|0|No line item rejection edits
DISP|6|1|One or more edits present that cause a line item to be rejected
DISP|7|0|No line item denial edits
DISP|7|1|One or more edits present that cause a line item to be denied
#
# CPF|claim processed flag|description
CPF|0|Claim processed
CPF|1|Claim could not be processed (claim dates, line dates, version or bill type)
CPF|2|Claim could not be processed (claim has no line items)
CPF|3|Claim could not be processed (condition code 21)
CPF|4|Claim could not be processed (bill type or condition codes not appropriate for OPPS)
#
# RC|return code|claim processed flag it sets|description
RC|0|0|Claim edited
RC|12|2|Claim has no line items
RC|13|1|Invalid From date
RC|14|1|Invalid Thru date
RC|15|1|From and Thru dates out of sequence
RC|16|1|At least one line item has an invalid date
RC|17|1|From date not in any version range
RC|18|1|Bill type not in the bill type table
RC|20|3|Claim has condition code 21: not processed
RC|21|4|Bill type is not appropriate for OPPS
RC|22|4|Condition code 41 with bill type 12x or 14x
#
# BILL|first two digits of the bill type|appropriate for OPPS (Y/N)|description
BILL|12|Y|Hospital inpatient (Medicare Part B only)
BILL|13|Y|Hospital outpatient
BILL|14|Y|Hospital, laboratory services provided to non-patients
BILL|71|N|Clinic, rural health
BILL|76|Y|Clinic, community mental health center
BILL|77|N|Clinic, federally qualified health center
BILL|83|Y|Hospital outpatient, ambulatory surgery
BILL|85|N|Critical access hospital
